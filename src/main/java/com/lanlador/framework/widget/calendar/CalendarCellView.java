/*
 * Calendar day cell that exposes its selectable, current-month, today and range-position flags as
 * custom drawable states, so state-list drawables can style each day. Each setter stores its flag
 * and calls refreshDrawableState. That makes the framework call onCreateDrawableState again and
 * re-evaluate the drawables.
 */
package com.lanlador.framework.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lanlador.framework.R;

/**
 * 日历单元格视图
 *
 */
public class CalendarCellView extends TextView {

    /**
     * 是否可被选择
     */
    private static final int[] stateSelectable = {R.attr.state_selectable_com_lanlador_framework};

    /**
     * 是否为当月
     */
    private static final int[] stateCurrentMonth = {R.attr.state_current_month_com_lanlador_framework};

    /**
     * 是否是今天
     */
    private static final int[] stateToday = {R.attr.state_today_com_lanlador_framework};

    /**
     * 是否是范围第一个
     */
    private static final int[] stateRangeFirst = {R.attr.state_range_first_com_lanlador_framework};

    /**
     * 是否是范围中间
     */
    private static final int[] stateRangeMiddle = {R.attr.state_range_middle_com_lanlador_framework};

    /**
     * 是否是范围最后一个
     */
    private static final int[] stateRangeLast = {R.attr.state_range_last_com_lanlador_framework};

    /**
     * 日历是否可选
     */
    private boolean selectable = false;

    /**
     * 是当前月
     */
    private boolean currentMonth = false;

    /**
     * 是否是今天
     */
    private boolean today = false;

    /**
     * 范围位置类型
     */
    private RangePosition rangePosition = RangePosition.NONE;

    public CalendarCellView(Context context) {
        super(context);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarCellView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置范围位置类型
     *
     * @param rangePos 范围类型
     */
    public final void setRangePosition(RangePosition rangePos) {
        // A null rangePos matches none of the range branches, so the cell then shows no range
        // state.
        this.rangePosition = rangePos;
        this.refreshDrawableState();
    }

    /**
     * 设置日历是否可选
     *
     * @param selectable 若为true表示日历可被选择，false不可
     */
    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
        this.refreshDrawableState();
    }

    /**
     * 设置是否当前月
     *
     * @param currentMonth 若为true表示是当月，false不是
     */
    public final void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
        this.refreshDrawableState();
    }

    /**
     * 设置是否今天
     *
     * @param today 若为true表示是今天，false不是
     */
    public final void setToday(boolean today) {
        this.today = today;
        this.refreshDrawableState();
    }

    /* (non-Javadoc)
     * @see android.widget.TextView#onCreateDrawableState(int)
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Four slots beyond extraSpace are reserved because at most four custom states are merged
        // below: three boolean flags plus one range state. For example, a selectable cell in the
        // current month that is today and sits in the middle of a range fills all four slots.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 4);
        // mergeDrawableStates copies the attribute into the first free slot of drawableState,
        // which is why the extra space has to be requested above.
        if (selectable) {
            mergeDrawableStates(drawableState, stateSelectable);
        }
        if (currentMonth) {
            mergeDrawableStates(drawableState, stateCurrentMonth);
        }
        if (today) {
            mergeDrawableStates(drawableState, stateToday);
        }
        // The range states exclude each other: only one of FIRST, MIDDLE or LAST is merged, and
        // any other value, such as the default NONE, adds nothing.
        if (rangePosition == RangePosition.FIRST) {
            mergeDrawableStates(drawableState, stateRangeFirst);
        } else if (rangePosition == RangePosition.MIDDLE) {
            mergeDrawableStates(drawableState, stateRangeMiddle);
        } else if (rangePosition == RangePosition.LAST) {
            mergeDrawableStates(drawableState, stateRangeLast);
        }
        return drawableState;
    }

}
