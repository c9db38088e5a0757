/*
 * Works out the overlay's geometry from the view's size on every draw: a square three fifths of
 * the shorter side, centred, with four dimmed bands around it, eight corner bars and a scan line.
 * scanLineY carries the line's position from one draw to the next, and each onDraw schedules a
 * redraw of just the square 20 ms later. So one drawViewfinder call keeps the line moving 5 px per
 * frame for as long as the view is drawn.
 */
package com.lanlador.intelbus.widget.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Overlay on the camera preview: darkens everything but a centred square, marks the square's
 * corners and sweeps a scan line through it.
 */
public final class ViewfinderView extends View {

	private static final long ANIMATION_DELAY_MS = 20L;
	private static final int MASK_COLOR = 0x60000000;
	private static final int CORNER_COLOR = Color.parseColor("#068747");

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * -1 lies above any frame top, since the top is never negative, so the first draw moves the
	 * line to frame.top.
	 */
	private int scanLineY = -1;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Redraws the overlay, starting its animation. */
	public void drawViewfinder() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// Example: a 1080x1920 view gives side 648 and a frame from (216, 636) to (864, 1284).
		int side = Math.min(width, height) * 3 / 5;
		Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

		paint.setColor(MASK_COLOR);
		// The four bands meet without overlap, so no pixel is dimmed twice.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);

		paint.setColor(CORNER_COLOR);
		int len = side / 10;
		// For side 648: corner bars 64 long and max(4, 8) = 8 thick; the floor of 4 keeps bars
		// visible on small views.
		int thick = Math.max(4, side / 80);
		canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + thick, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + len, paint);
		canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + thick, paint);
		canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + len, paint);
		canvas.drawRect(frame.left, frame.bottom - thick, frame.left + len, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.bottom - len, frame.left + thick, frame.bottom, paint);
		canvas.drawRect(frame.right - len, frame.bottom - thick, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.right - thick, frame.bottom - len, frame.right, frame.bottom, paint);

		// Sends the line back to the top once it would reach the bottom bar's band, and also when
		// a resize has left it outside the new frame.
		if (scanLineY < frame.top || scanLineY >= frame.bottom - thick) {
			scanLineY = frame.top;
		}
		canvas.drawRect(frame.left + thick, scanLineY, frame.right - thick, scanLineY + thick / 2 + 1, paint);
		scanLineY += 5;
		// Invalidating only the frame leaves the dimmed bands alone between frames.
		postInvalidateDelayed(ANIMATION_DELAY_MS, frame.left, frame.top, frame.right, frame.bottom);
	}
}
