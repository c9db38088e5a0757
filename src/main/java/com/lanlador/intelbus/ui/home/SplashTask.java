package com.lanlador.intelbus.ui.home;

import android.app.Activity;
import android.view.View;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.R;

final class SplashTask extends LoadingTask {
	final RootActivity rootActivity;

	public SplashTask(RootActivity activity,Activity activity1) {
		super(activity1, (byte) 0);
		rootActivity = activity;
		// The tap-to-skip listener is attached here, on the UI thread that owns the view.
		rootActivity.rootLayout.setOnClickListener(new SplashClickListener(this));
	}

	/**
	 * Blocks for splashDelayMillis. An interrupt only ends the wait early.
	 */
	private Void initDialog() {
		try {
			Thread.sleep(rootActivity.splashDelayMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final void onSuccess(Object result) {
		// Taps stop once the wait ends. access$1900 runs here only when no ad has been shown and
		// the guide is not up: its last page leads on (RootClickListener).
		rootActivity.rootLayout.setClickable(false);
		if (!rootActivity.adShown && rootActivity.findViewById(R.id.guide_view_pager).getVisibility() != View.VISIBLE) {
			RootActivity.access$1900(rootActivity);
		}
	}

	@Override
	public Object doInBackground(Object... params) {
		return initDialog();
	}
}
