/*
 * Does for LoginUserActivity what QqAuthListener does for LoginRegisterActivity: on a login
 * response it saves the credentials and then requests the QQ user info.
 */
package com.lanlador.intelbus.ui.home;

import android.os.SystemClock;

import org.json.JSONObject;

final class UserAuthListener extends QqLoginListener2 {
    final LoginUserActivity activity;
    UserAuthListener(LoginUserActivity activity2) {
		super(activity2, (byte) 0);
        this.activity = activity2;
    }

    @Override
    protected final void onLoginResponse(JSONObject jObj) {

        new StringBuilder("AuthorSwitch_SDK:")
                .append(SystemClock.elapsedRealtime());

		// Credentials are saved before requestQqUserInfo is called.
		LoginUserActivity.saveLoginCredentials(jObj);
		LoginUserActivity.requestQqUserInfo(activity);
        System.out.println("auth...result");
    }

}
