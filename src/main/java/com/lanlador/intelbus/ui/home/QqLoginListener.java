/*
 * Receives the QQ user profile, copies the avatar URL and nickname into the shared account, and
 * then closes the login screen through closeAfterLogin. The cancel and error callbacks do nothing.
 */
package com.lanlador.intelbus.ui.home;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QqLoginListener implements IUiListener {
    final LoginRegisterActivity activity;
    
    QqLoginListener(LoginRegisterActivity loginRegisterActivity) {
		this.activity = loginRegisterActivity;
	}
    
    @Override
    public final void onCancel() {

    }

    @Override
    public final void onError(UiError error) {

    }

    @Override
    public final void onComplete(Object obj) {
        // A non-JSONObject argument throws ClassCastException here, before any account field
        // changes.
        JSONObject response = (JSONObject) obj;
        String headPicUrl = null;
        String nickName = null;
        try {
            // getString throws when a key is missing, so a missing avatar field also leaves
            // nickName null; for example a response without figureurl_qq_2 shows both warnings.
            headPicUrl = response.getString("figureurl_qq_2");
            nickName = response.getString("nickname");
            System.out.println((headPicUrl + "/.," + ".." + nickName));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (headPicUrl == null)
			UiEnvService.getInstance().showMessage(
                    this.activity, "获取头像出现问题");
        if (nickName == null)
			UiEnvService.getInstance().showMessage(
                    this.activity, "获取昵称出现问题");
        // Null values are stored as they are, and closeAfterLogin runs whether or not the reads
        // succeeded.
        AppEnvService.getInstance().accountInfo.setHeadPicUrl(headPicUrl);
        AppEnvService.getInstance().accountInfo.setNickname(nickName);
        LoginRegisterActivity.closeAfterLogin(activity);
    }

}
