/*
 * Completes a QQ login for LoginRegisterActivity by saving the returned credentials and then
 * requesting the QQ user info.
 */
package com.lanlador.intelbus.ui.home;

import android.os.SystemClock;

import org.json.JSONObject;

final class QqAuthListener extends BaseAuthListener {
    final LoginRegisterActivity loginActivity;

    QqAuthListener(LoginRegisterActivity loginRegisterActivity) {
		super(loginRegisterActivity, (byte) 0);
        this.loginActivity = loginRegisterActivity;
    }

    @Override
    protected final void onLoginSuccess(JSONObject response) {

        new StringBuilder("AuthorSwitch_SDK:")
                .append(SystemClock.elapsedRealtime());

		// Credentials are saved before requestQqUserInfo is called.
		LoginRegisterActivity.saveLoginCredentials(response);
		LoginRegisterActivity.requestQqUserInfo(loginActivity);
        System.out.println("auth...result");

    }
}
