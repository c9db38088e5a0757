package com.lanlador.intelbus.widget.wheelview;

/**
 * Snaps forward to the next row when more than half a row is scrolled past.
 */
final class ScrollToNextTask implements Runnable {

	final ScrollSettleTask task;
	private final int scrollOffset;
	private final int scrollItems;

	ScrollToNextTask(ScrollSettleTask task, int scrollOffset, int scrollItems) {
		this.task = task;
		this.scrollOffset = scrollOffset;
		this.scrollItems = scrollItems;
	}

	@Override
	public final void run() {
		TimerWheelview wheel = task.wheel;
		wheel.smoothScrollTo(0, wheel.lastScrollY - scrollOffset + wheel.itemHeight);
		wheel.selectedIndex = scrollItems + wheel.padding + 1;
	}
}
