/*
 * Submits the SMS code, phone and new password in the background. On success it shows a
 * confirmation and closes the forgot-password screen; otherwise it shows the server's message.
 */
package com.lanlador.intelbus.ui.acc;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class ResetPwdTask extends LoadingTask {
    final ForgetPwdActivity forgetActivity;

    public ResetPwdTask(ForgetPwdActivity a, Activity aty) {

        super(aty);
        forgetActivity =a;
    }

    @Override
    public final Object doInBackground(Object... params) {

        // The confirmation text is sent as the password; ForgetPwdNextListener has already checked
        // that it equals the new password field.
        return forgetActivity.api.resetPassword(forgetActivity.codeEdit.getText().toString(),
                forgetActivity.phoneEdit.getText().toString(),
                forgetActivity.confirmPwdEdit.getText().toString());
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResponse base = (BaseResponse) result;
        if(base.isSuccess())
        {
            UiEnvService.showMessage(forgetActivity, "密码重置成功");
            forgetActivity.finish();
        }
        else {

            UiEnvService.showMessage(activity, base.getResultCodeMsg());
        }
    }

}
