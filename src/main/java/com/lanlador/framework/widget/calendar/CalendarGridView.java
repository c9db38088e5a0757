/*
 * Stacks calendar rows vertically at a width of seven equal cells and draws white grid lines over
 * them. onMeasure sizes the rows and caches the result by width, and setStartDay clears that cache
 * when the start day changes. onLayout places the rows in order. drawChild draws a line under each
 * row, and dispatchDraw draws vertical lines along the cell edges of the second row.
 */
package com.lanlador.framework.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 日历表格视图
 *
 */
public class CalendarGridView  extends ViewGroup {

    /**
     * 开始日期
     */
    private int startDay;

    /**
     * 最后一次宽度
     */
    private int lastWidth;

    /**
     * 画笔
     */
    private final Paint gridPaint = new Paint();

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridPaint.setStrokeWidth(10 * 1.0f);
        gridPaint.setColor(Color.WHITE);
    }

    /**
     * 设置开始日期
     *
     * @param startDay 开始日期
     */
    public final void setStartDay(int startDay) {
        if (this.startDay != startDay) {
            // Zeroing lastWidth makes the next onMeasure measure every child again even at the
            // same width; this method does not request a layout itself.
            lastWidth = 0;
        }
        this.startDay = startDay;
    }

    /* (non-Javadoc)
     * @see android.view.ViewGroup#addView(android.view.View, int, android.view.ViewGroup.LayoutParams)
     */
    @Override
    public void addView(View child, int index, LayoutParams params) {
        // The first child added must be a CalendarRowView, or the cast throws ClassCastException;
        // initRow runs on it before it is attached.
        if (getChildCount() == 0) {
            ((CalendarRowView) child).initRow();
        }
        super.addView(child, index, params);
    }

    /* (non-Javadoc)
     * @see android.view.ViewGroup#dispatchDraw(android.graphics.Canvas)
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Needs at least two children, and child 1 must be a ViewGroup with at least seven cells.
        // Lines run from that row's top to this view's bottom. With getLeft 0 and cells 142 wide
        // starting at 0, lines fall at x 0, 141, 283 and so on.
        int dividerY1 = getChildAt(1).getTop();
        int dividerY2 = getBottom();
        int myX = getLeft();
        int dividerX = myX + ((ViewGroup) getChildAt(1)).getChildAt(0).getLeft();
        canvas.drawLine(dividerX, dividerY1, dividerX, dividerY2, gridPaint);
        for (int i = 0; i < 7; i++) {
            int x = dividerX + ((ViewGroup) getChildAt(1)).getChildAt(i).getRight() - 1;
            canvas.drawLine(x, dividerY1, x, dividerY2, gridPaint);
        }
    }

    /* (non-Javadoc)
     * @see android.view.ViewGroup#drawChild(android.graphics.Canvas, android.view.View, long)
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        // The line runs one pixel above the child's bottom edge, across its full width, and is
        // drawn right after the child itself.
        int y = child.getBottom() - 1;
        canvas.drawLine(child.getLeft(), y, child.getRight(), y, gridPaint);
        return more;
    }

    /* (non-Javadoc)
     * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Tops accumulate measured heights in child order: heights 60, 142 and 142 give tops 0, 60
        // and 202. Every child is placed whatever its visibility, horizontally from l to r.
        int offset = 0;
        int currentRow;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int h = child.getMeasuredHeight();
            currentRow = offset;
            offset += h;
            int left = l;
            int top = currentRow;
            int right = r;
            int bottom = currentRow + h;
            child.layout(left, top, right, bottom);
        }
    }

    /* (non-Javadoc)
     * @see android.view.ViewGroup#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (lastWidth != width) {
            lastWidth = width;
            // Integer division drops the remainder so all seven cells share one width. For
            // example, a width of 1000 gives cellWidth 142, actualWidth 994 and a measured width
            // of 996.
            int cellWidth = width / 7;
            int actualWidth = cellWidth * 7;
            int cellWidthSpec = MeasureSpec.makeMeasureSpec(actualWidth, MeasureSpec.EXACTLY);
            int cellHeightSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            int cellHeightSpecSmall = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST);

            int totalHeight = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == VISIBLE) {
                    // Child 0 may be shorter than a cell, capped at cellWidth, while later
                    // children are exactly cellWidth tall; hidden children add no height.
                    if (i == 0) {
                        measureChild(child, cellWidthSpec, cellHeightSpecSmall);
                    } else {
                        measureChild(child, cellWidthSpec, cellHeightSpec);
                    }
                    totalHeight += child.getMeasuredHeight();
                }
            }
            setMeasuredDimension(actualWidth + 2, totalHeight);
        } else {
            // The width equals the last pass, so the previous size is kept without measuring the
            // children again. This also happens on a first pass with width 0, which matches the
            // initial lastWidth.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

}
