package com.lanlador.intelbus.widget.wheelview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Background of a TimerWheelview: two lines above and below the centre row, over the middle
 * two thirds of the width.
 */
final class ShadeDrawable extends Drawable {

	final TimerWheelview wheel;

	ShadeDrawable(TimerWheelview wheel) {
		this.wheel = wheel;
	}

	@Override
	public final void draw(Canvas canvas) {
		int[] range = wheel.obtainItemsRange();
		int left = wheel.viewWidth / 6;
		int right = wheel.viewWidth * 5 / 6;
		canvas.drawLine(left, range[0], right, range[0], wheel.linePaint);
		canvas.drawLine(left, range[1], right, range[1], wheel.linePaint);
	}

	@Override
	public final void setAlpha(int alpha) {
	}

	@Override
	public final void setColorFilter(ColorFilter cf) {
	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
