/*
 * Gesture callbacks for a WheelView. A touch stops a running scroll, a drag moves the wheel by the
 * finger's travel, and a fling starts the wheel's Scroller from the current pixel position, then
 * posts the message that keeps the scroll stepping.
 */
package com.lanlador.intelbus.widget.wheelview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Drags move the wheel by the finger's distance; flings hand the velocity to the Scroller.
 */
final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		// A touch stops a running scroll where it is.
		if (wheel.isScrolling) {
			wheel.scroller.forceFinished(true);
			wheel.removeScrollMessages();
			return true;
		}
		return false;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheel.startScrolling();
		// distanceY is the previous Y minus the current Y, so negating it gives the finger's
		// travel since the last event.
		wheel.doScroll((int) -distanceY);
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		int itemHeight = wheel.getItemHeight();
		// Absolute pixel position, e.g. index 5, row height 40, offset 10 gives 210.
		wheel.pendingScroll = wheel.currentIndex * itemHeight + wheel.scrollOffset;
		int maxY = wheel.isCyclic ? Integer.MAX_VALUE : wheel.adapter.getItemCount() * itemHeight;
		int minY = wheel.isCyclic ? -maxY : 0;
		// The velocity is negated and halved, so a downward fling scrolls the same way as a
		// downward drag, damped.
		wheel.scroller.fling(0, wheel.pendingScroll, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		wheel.sendScrollEndMessage();
		return true;
	}
}
