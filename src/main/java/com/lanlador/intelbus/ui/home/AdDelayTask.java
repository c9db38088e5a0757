/*
 * Waits out the ad's display time on a background thread, then opens the next screen unless the
 * user already left the ad screen: activity 6 when the account has a non-empty token, otherwise
 * activity 1 with go_act set to 0.
 */
package com.lanlador.intelbus.ui.home;

import android.app.Activity;
import android.os.Bundle;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

final class AdDelayTask extends LoadingTask {
    final AdShowActivity adActivity;

    public AdDelayTask(AdShowActivity adShowActivity, Activity ctx) {
        super(ctx, (byte) 0);
        this.adActivity = adShowActivity;
    }

    @Override
    public final Object doInBackground(Object [] params) {
        return initDialog();
    }

	private Void initDialog() {
        try {
            // An interrupt only cuts the wait short; null is still returned, so onSuccess runs as
            // usual.
            Thread.sleep(this.adActivity.displayDuration);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onSuccess(Object result) {
        // paused is set by the click and skip listeners, which navigate on their own; this check
        // stops a second navigation, and isFinishing covers a screen already closing.
        if (!this.adActivity.paused && !this.adActivity.isFinishing()) {
            if ((AppEnvService.getInstance().accountInfo != null)
                    && (AppEnvService.getInstance().accountInfo.getToken() != null)
                    && (AppEnvService.getInstance().accountInfo.getToken().length() > 0)) {
                UiEnvService.getInstance().startActivity(6, null);
                this.adActivity.finish();
            } else {
                Bundle localBundle = new Bundle();
                localBundle.putInt("go_act", 0);
				UiEnvService.getInstance().startActivity(
                        1, localBundle);
                this.adActivity.finish();
            }
        }
    }
}
