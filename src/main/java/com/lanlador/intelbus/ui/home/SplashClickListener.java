package com.lanlador.intelbus.ui.home;

import android.view.View;

final class SplashClickListener implements View.OnClickListener {
	final SplashTask task;
	SplashClickListener(SplashTask splashTask) {
		task = splashTask;
	}
	
	/**
	 * A tap runs the ad action first, then leaves the splash without waiting out the delay.
	 */
	public final void onClick(View view) {
		task.rootActivity.adClickAction();
		task.rootActivity.skipSplash();
	}
}
