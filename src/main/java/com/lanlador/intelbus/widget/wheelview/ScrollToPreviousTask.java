package com.lanlador.intelbus.widget.wheelview;

/**
 * Snaps back to the row the scroll started in when at most half a row is scrolled past: scrolls
 * scrollOffset up from the last position and selects row scrollItems.
 */
class ScrollToPreviousTask implements Runnable {

	final ScrollSettleTask task;
	private final int scrollOffset;
	private final int scrollItems;

	ScrollToPreviousTask(ScrollSettleTask task, int scrollOffset, int scrollItems) {
		this.task = task;
		this.scrollOffset = scrollOffset;
		this.scrollItems = scrollItems;
	}

	@Override
	public final void run() {
		TimerWheelview wheel = task.wheel;
		wheel.smoothScrollTo(0, wheel.lastScrollY - scrollOffset);
		wheel.selectedIndex = scrollItems + wheel.padding;
	}
}
