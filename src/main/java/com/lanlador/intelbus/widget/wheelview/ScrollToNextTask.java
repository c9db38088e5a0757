package com.lanlador.intelbus.widget.wheelview;

/**
 * Snaps forward to the next row when more than half a row is scrolled past: the snap back, one
 * row further on.
 */
final class ScrollToNextTask extends ScrollToPreviousTask {

	ScrollToNextTask(ScrollSettleTask task, int scrollOffset, int scrollItems) {
		super(task, scrollOffset - task.wheel.itemHeight, scrollItems + 1);
	}
}
