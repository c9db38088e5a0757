package com.lanlador.intelbus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Horizontal LinearLayout that moves a child to the next line when it does not fit; children in
 * a line are centred vertically.
 */
public class AutoNextLineLinearlayout extends LinearLayout {

	public AutoNextLineLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int lineHeight = 0;
		int height = 0;
		int width = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// A child asking for the parent's height gets its own height instead, so one line
			// does not fill the whole layout.
			measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			int w = child.getMeasuredWidth();
			if (x > 0 && x + w > maxWidth) {
				height += lineHeight;
				x = 0;
				lineHeight = 0;
			}
			x += w;
			width = Math.max(width, x);
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		height += lineHeight + getPaddingTop() + getPaddingBottom();
		width += getPaddingLeft() + getPaddingRight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxX = r - l - getPaddingRight();
		int count = getChildCount();
		int y = getPaddingTop();
		int start = 0;
		while (start < count) {
			// Collect one line, then place it centred on the line's height.
			int x = getPaddingLeft();
			int lineHeight = 0;
			int end = start;
			while (end < count) {
				View child = getChildAt(end);
				if (child.getVisibility() != GONE) {
					int w = child.getMeasuredWidth();
					if (x > getPaddingLeft() && x + w > maxX) {
						break;
					}
					x += w;
					lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
				}
				end++;
			}
			x = getPaddingLeft();
			for (int i = start; i < end; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE) {
					continue;
				}
				int top = y + (lineHeight - child.getMeasuredHeight()) / 2;
				child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
				x += child.getMeasuredWidth();
			}
			y += lineHeight;
			start = end;
		}
	}
}
