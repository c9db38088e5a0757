package com.lanlador.intelbus.widget.wheelview;

/**
 * Scrolls the wheel so that real item sIndex sits in the centre row.
 */
final class ScrollToItemTask implements Runnable {

	final TimerWheelview wheel;
	private final int index;

	ScrollToItemTask(TimerWheelview wheel, int index) {
		this.wheel = wheel;
		this.index = index;
	}

	@Override
	public final void run() {
		wheel.smoothScrollTo(0, index * wheel.itemHeight);
	}
}
