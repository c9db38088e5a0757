package com.lanlador.intelbus.ui.home;

import android.view.View;

final class SplashClickListener implements View.OnClickListener {
	final SplashTask task;
	SplashClickListener(SplashTask splashTask) {
		task = splashTask;
	}
	
	/**
	 * A tap marks the splash as left first, so SplashTask does not leave it again, then leaves it
	 * without waiting out the delay.
	 */
	public final void onClick(View view) {
		RootActivity.access$1800(task.rootActivity);
		RootActivity.access$1900(task.rootActivity);
	}
}
