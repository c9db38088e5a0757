/*
 * Leaves the ad screen when the skip control is tapped, opening activity 6 for an account with a
 * non-empty token or activity 1 with go_act 0 otherwise, the same choice AdDelayTask makes.
 */
package com.lanlador.intelbus.ui.home;

import android.os.Bundle;
import android.view.View;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

final class SkipClickListener implements View.OnClickListener{
	
	final AdShowActivity activity;
	
	SkipClickListener(AdShowActivity adShowActivity) {
        this.activity =adShowActivity;
	}

    @Override
    public final void onClick(View v) {
    	// Set first so AdDelayTask's onSuccess skips its own navigation when its wait ends.
    	activity.paused = true;
        if ((AppEnvService.getInstance().accountInfo != null)
                && (AppEnvService.getInstance().accountInfo.getToken() != null)
                && (AppEnvService.getInstance().accountInfo.getToken()
						.length() > 0)) {
		UiEnvService.getInstance().startActivity(6,
                    null);
		} else {
            Bundle localBundle = new Bundle();
            localBundle.putInt("go_act", 0);
			UiEnvService.getInstance().startActivity(
                    1, localBundle);
        }
        activity.finish();
    }
}
