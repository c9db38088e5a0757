/*
 * Asks the server to send a forgot-password SMS code to the phone field's text. On success it puts
 * the button into its counting state (tag 0, text "60", dark background) and starts a fresh
 * CodeCountDownTimer. Otherwise it shows the server's message.
 */
package com.lanlador.intelbus.ui.acc;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class SendCodeTask extends LoadingTask {

    final ForgetPwdActivity forgetActivity;

    public SendCodeTask(ForgetPwdActivity a, Activity aty) {
        super(aty);
        forgetActivity =a;
    }

    @Override
    public final Object doInBackground(Object... params) {
        return forgetActivity.api.requestForgotSmsCode(forgetActivity.phoneEdit.getText().toString());
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResponse base = (BaseResponse) result;
        if(base.isSuccess())
        {
            forgetActivity.getCodeButton.setTag(0);
            forgetActivity.getCodeButton.setText("60");
            forgetActivity.getCodeButton.setBackgroundResource(R.drawable.btn_black_small);

            // The activity keeps this timer so that onPause and onResume can cancel and restart
            // it.
            forgetActivity.codeTimer = new CodeCountDownTimer(forgetActivity);
            forgetActivity.codeTimer.start();
        }
        else {
            UiEnvService.showMessage(activity, base.getResultCodeMsg());
        }
    }
}
