/*
 * Checks a phone number with the server off the UI thread, records the answer in
 * RegAccActivity.phoneAvailable and tells the user by toast.
 */
package com.lanlador.intelbus.ui.acc;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class PhoneRegisteredTask extends LoadingTask {

    public PhoneRegisteredTask(RegAccActivity regActivity, Activity activity, String phoneNumber) {
        super(activity, false);
        this.regActivity = regActivity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void onSuccess(Object result) {
        // A successful verifyPhone response means the number is not yet registered, so success
        // sets phoneAvailable true and any other result sets it false.
        if (((BaseResponse) result).isSuccess()) {
            UiEnvService.showToast(activity, "手机号未注册");
            regActivity.phoneAvailable = true;
        }
        else {
            UiEnvService.showToast(activity, "手机号已注册");
            regActivity.phoneAvailable = false;
        }
    }

    @Override
    public final Object doInBackground(Object... tasks) {
        return regActivity.api.verifyPhone(phoneNumber);
    }

    private String phoneNumber;
    final RegAccActivity regActivity;
}
