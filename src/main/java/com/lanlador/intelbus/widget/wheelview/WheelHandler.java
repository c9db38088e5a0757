package com.lanlador.intelbus.widget.wheelview;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the wheel's Scroller. Message 0 (sent after a fling) snaps to a row when the scroller
 * stops; message 1 (sent by the snap itself) ends the scroll.
 */
final class WheelHandler extends Handler {

	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	final WheelView wheel;

	WheelHandler(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public final void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		// pendingScroll holds the scroller position already applied to the wheel.
		int delta = wheel.pendingScroll - currY;
		wheel.pendingScroll = currY;
		if (delta != 0) {
			wheel.doScroll(delta);
		}
		// The scroller may stop short of its final position; finish it by hand.
		if (Math.abs(currY - wheel.scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheel.finishScrolling();
		} else {
			wheel.onScrollEnd();
		}
	}
}
