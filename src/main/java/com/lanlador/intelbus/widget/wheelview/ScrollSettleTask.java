/*
 * A Runnable posted on touch release that polls a TimerWheelview's scroll position every
 * scrollDelay ms until it stops changing, then settles on an item. It reads and writes the wheel's
 * package-private scroll state directly.
 */
package com.lanlador.intelbus.widget.wheelview;

final class ScrollSettleTask implements Runnable {

	final TimerWheelview wheel;

	ScrollSettleTask(TimerWheelview wheel) {
		this.wheel = wheel;
	}

	@Override
	public final void run() {
		int ScrollY = wheel.getScrollY();
		// A position unchanged since the previous poll means the scroll or fling has come to rest.
		if (wheel.lastScrollY - ScrollY == 0) { 
			// With itemHeight 180 and lastScrollY 400, scrollItems is 2 and scrollOffset is 40.
			int scrollOffset = wheel.lastScrollY % wheel.itemHeight;
			int scrollItems = wheel.lastScrollY / wheel.itemHeight;
			if (scrollOffset == 0) {
				// When resting exactly on a boundary, the top visible row is scrollItems, so the
				// row padding below it becomes the selected one.
				wheel.selectedIndex = scrollItems + wheel.padding;
				if (wheel.changeListener != null) {
					TimerChangeListener tcl = wheel.changeListener;
					int selectedIndex = wheel.selectedIndex;
					wheel.items.get(wheel.selectedIndex);
				}
			} else {
				// More than half an item past a boundary posts one task and less posts the other;
				// e.g. an offset of 100 against a half height of 90 posts ScrollToNextTask.
				if (scrollOffset > wheel.itemHeight / 2)
					wheel.post(new ScrollToNextTask(this,scrollOffset,scrollItems));
				else
					wheel.post(new ScrollToPreviousTask(this,scrollOffset, scrollItems));
			}
		} else {
			// Still moving: record the position and poll again after scrollDelay.
			wheel.lastScrollY = wheel.getScrollY();
			wheel.postDelayed(wheel.scrollSettleTask, wheel.scrollDelay);
		}		
	}
}
