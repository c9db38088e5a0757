/*
 * Lays out its children as seven columns of width/7 pixels each; any leftover pixels, at most 6,
 * stay empty on the right. The header row takes the height of its tallest cell, while the other
 * rows take the height their parent gives them. For example, a width of 700 gives 100 px per cell.
 */
package com.lanlador.framework.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 日历的一行：七个等宽的单元格。标题行（星期）按内容的高度，其他行取表格给的高度。
 */
public class CalendarRowView extends ViewGroup {

    private boolean headerRow;

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks this row as the grid's header row (CalendarGridView calls it for its first child).
     */
    public final void initRow() {
        headerRow = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(width / 7, MeasureSpec.EXACTLY);
        // The header row lets each cell choose a height up to the limit; the other rows force the
        // given height on every cell.
        int cellHeightSpec = headerRow
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellWidthSpec, cellHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, headerRow ? height : MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / 7;
        for (int i = 0; i < getChildCount(); i++) {
            // Every child fills the row's full height in its column.
            getChildAt(i).layout(i * cellWidth, 0, (i + 1) * cellWidth, b - t);
        }
    }
}
