/*
 * Logs in with the phone number and password typed on the login screen. On success it copies the
 * returned user data into the shared account, saves it, and closes the screen in the way goAction
 * selects; a failed login only shows the server's result message.
 */
package com.lanlador.intelbus.ui.home;

import android.app.Activity;
import android.content.Intent;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;

final class LoginTask extends LoadingTask{
    final LoginRegisterActivity loginActivity;
    
    public LoginTask(LoginRegisterActivity activity, Activity ctx) {
        super(ctx);
        this.loginActivity = activity;
    }
    
    @Override
	public final void onSuccess(Object model) {
		UserInfo userInfo = (UserInfo) model;
        if (userInfo.isSuccess()) {
			AppEnvService.getInstance().accountInfo.setToken(userInfo
                    .getToken());
			AppEnvService.getInstance().accountInfo.setNickname(userInfo
                    .getNickname());
			AppEnvService.getInstance().accountInfo.setTime(userInfo.getTime());
			AppEnvService.getInstance().accountInfo.setExpiresIn(userInfo
                    .getExpiresIn());
			AppEnvService.getInstance().accountInfo.updateFrom(userInfo);
            // isSave records the remember checkbox, 1 when checked and 0 otherwise, before the
            // account is written to messageStore.
            if (this.loginActivity.rememberCheck.isChecked())
                AppEnvService.getInstance().accountInfo.setIsSave(1);
            else
                AppEnvService.getInstance().accountInfo.setIsSave(0);
			AppEnvService.getInstance().messageStore
                    .saveUser(AppEnvService.getInstance().accountInfo);
            // goAction 30 returns result 2320, notifies the logout listener when one is
            // registered, and leaves through onKeyDown with key 4, which is KEYCODE_BACK.
            if (this.loginActivity.goAction == 30) {
                this.loginActivity.setResult(2320, new Intent());
                if (AppEnvService.getInstance().logoutListener != null)
					AppEnvService.getInstance().notifyLogout();
                this.loginActivity.onKeyDown(4, null);
            } else {
                // goAction 0 opens activity 6 only when UiEnvService holds none, so a second copy
                // is not started; any other value returns result 2320 instead.
                if (this.loginActivity.goAction == 0) {
					if (UiEnvService.getInstance().getActivity(
                            6) == null)
						UiEnvService.getInstance().startActivity(
                                6, null);
                } else
                    this.loginActivity.setResult(2320, new Intent());

                this.loginActivity.finish();
            }
        } else
			UiEnvService.getInstance().showMessage(this.activity,
					userInfo.getResultCodeMsg());
    }
    
    @Override
	public final Object doInBackground( Object[] params) {
		// The two trailing arguments are empty strings for this phone and password login.
		return this.loginActivity.apiClient.login(
                this.loginActivity.phoneEdit.getText().toString(),
                this.loginActivity.passwordEdit.getText().toString(), "", "");
	}
}
