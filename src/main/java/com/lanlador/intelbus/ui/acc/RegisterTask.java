/*
 * Logs in with the phone and password from RegAccActivity. On success it copies the returned
 * token, nickname, time and expiry into the shared account and saves it, then closes the activity
 * along a route chosen by its countdownSeconds field. A failed login only shows the server's
 * message.
 */
package com.lanlador.intelbus.ui.acc;

import android.app.Activity;
import android.content.Intent;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UserInfo;

final class RegisterTask extends LoadingTask {

    public RegisterTask(RegAccActivity regActivity, Activity activity) {
        super(activity, false);
        this.regActivity = regActivity;
    }

    @Override
    public final void onSuccess(Object res) {
        UserInfo e = (UserInfo) res;
        if (e.isSuccess()) {
            AppEnvService.getInstance().accountInfo.setToken(e.getToken());
            AppEnvService.getInstance().accountInfo.setNickname(e.getNickname());
            AppEnvService.getInstance().accountInfo.setTime(e.getTime());
            AppEnvService.getInstance().accountInfo.setExpiresIn(e.getExpiresIn());
            AppEnvService.getInstance().accountInfo.updateFrom(e);
            AppEnvService.getInstance().messageStore.saveUser(AppEnvService.getInstance().accountInfo);
            // countdownSeconds works as a mode switch here. At 30 it finishes this screen and the
            // activity registered under 1, with result 2320. At 0 it opens screen 6 unless one is
            // already up. Any other value sets result 2320 and finishes.
            if (regActivity.countdownSeconds == 30) {
                regActivity.setResult(2320, new Intent());
                if (AppEnvService.getInstance().logoutListener != null)
                    AppEnvService.getInstance().notifyLogout();
                UiEnvService.showToast(regActivity, "帐户注册成功");
                Activity activity1 = UiEnvService.getActivity(Integer.valueOf(1));
                if (activity1 != null)
                    activity1.finish();
                regActivity.finish();
            }
            else {
                if (regActivity.countdownSeconds == 0) {
                    if (UiEnvService.getActivity(Integer.valueOf(6)) == null) {
                        UiEnvService.startActivity(6, null);
                    }
                }
                else
                    regActivity.setResult(2320, new Intent());
                regActivity.finish();
            }
        }
        else {
            UiEnvService.showToast(activity, e.getResultCodeMsg());
        }
    }

    @Override
    public final Object doInBackground(Object... tasks) {
        // Reads the edit fields again at run time, so the login uses the phone and password that
        // CheckRegisterTask just registered unless the user changed them in between.
        return regActivity.api.login(regActivity.phoneEdit.getText().toString(), regActivity.pwdEdit.getText()
                .toString(), "", "");
    }

    final RegAccActivity regActivity;
}
