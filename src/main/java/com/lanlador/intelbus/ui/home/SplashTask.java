package com.lanlador.intelbus.ui.home;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;

final class SplashTask extends LoadingTask {
	final RootActivity rootActivity;

	public SplashTask(RootActivity activity,Activity activity1) {
		super(activity1, (byte) 0);
		rootActivity = activity;
	}

	/**
	 * This attaches the tap-to-skip listener, then blocks for splashDelayMillis. An interrupt only
	 * ends the wait early.
	 */
	private Void initDialog() {
		rootActivity.rootLayout.setOnClickListener(new SplashClickListener(this));
		try {
			Thread.sleep(rootActivity.splashDelayMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final void onSuccess(Object result) {
		// Taps stop once the wait ends. skipSplash runs here only when no ad has been shown.
		rootActivity.rootLayout.setClickable(false);
		if (!rootActivity.adShown) {
			rootActivity.skipSplash();
		}
	}

	@Override
	public Object doInBackground(Object... params) {
		return initDialog();
	}
}
