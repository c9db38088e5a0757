package com.lanlador.intelbus.ui.home;

import android.os.SystemClock;

import org.json.JSONObject;

/**
 * Runs only for a non-null, non-empty response, as BaseAuthListener checks.
 */
final class QqAuthListener extends BaseAuthListener {
    final LoginRegisterActivity activity22;

    QqAuthListener(LoginRegisterActivity loginRegisterActivity) {
		super(loginRegisterActivity, (byte) 0);
        this.activity22 = loginRegisterActivity;
    }

    @Override
    protected final void onLoginSuccess(JSONObject response) {

        new StringBuilder("AuthorSwitch_SDK:")
                .append(SystemClock.elapsedRealtime());

		// Credentials are saved before requestQqUserInfo is called.
		LoginRegisterActivity.saveLoginCredentials(response);
		LoginRegisterActivity.requestQqUserInfo(activity22);
        System.out.println("auth...result");

    }
}
