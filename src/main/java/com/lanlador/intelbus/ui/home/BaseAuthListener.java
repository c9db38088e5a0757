/*
 * Handles the result of a third-party login request: cancel and error each show a message, and a
 * complete result shows success or failure and, on success, passes the JSON to onLoginSuccess for
 * subclasses to act on.
 */
package com.lanlador.intelbus.ui.home;

import com.lanlador.intelbus.core.UiEnvService;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseAuthListener implements IUiListener {
    final LoginRegisterActivity activity;
    
    private BaseAuthListener(LoginRegisterActivity loginRegisterActivity) {
		this.activity = loginRegisterActivity;
	}

    /**
     * The byte argument is ignored; it only gives subclasses a reachable constructor beside the
     * private one.
     */
    BaseAuthListener(LoginRegisterActivity loginRegisterActivity, byte unused) {
        this(loginRegisterActivity);
    }
    
    @Override
    public final void onCancel() {
		UiEnvService.getInstance().showMessage(this.activity,
				"取消登录");
    }

    @Override
    public final void onError(UiError error) {
		UiEnvService.getInstance().showMessage(this.activity,
				"登录失败");
    }

    @Override
    public final void onComplete(Object obj) {
        if (obj == null) {
			UiEnvService.getInstance().showMessage(this.activity,
                    "登录失败");
        } else {
            JSONObject response = (JSONObject) obj;
            // A JSON object with no keys counts as a failure, so onLoginSuccess is only reached
            // with a non-empty object.
            if (response != null && response.length() == 0) {
				UiEnvService.getInstance().showMessage(this.activity,
						"登录失败");
            } else {
				UiEnvService.getInstance().showMessage(this.activity,
						"登录成功");
                onLoginSuccess((JSONObject) obj);
                System.out.println("response....");
            }

        }
    }

    protected void onLoginSuccess(JSONObject jOb) {
    }
}
