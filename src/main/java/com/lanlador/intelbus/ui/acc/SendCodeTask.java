package com.lanlador.intelbus.ui.acc;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class SendCodeTask extends LoadingTask {

    final ForgetPwdActivity activity9;

    public SendCodeTask(ForgetPwdActivity a, Activity aty) {
        super(aty);
        activity9 =a;
    }

    @Override
    public final Object doInBackground(Object... params) {
        return activity9.api.requestForgotSmsCode(activity9.phoneEdit.getText().toString());
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResponse base = (BaseResponse) result;
        if(base.isSuccess())
        {
            // Tag 0 locks the button. "60" shows until the first tick replaces it.
            activity9.getCodeButton.setTag(0);
            activity9.getCodeButton.setText("60");
            activity9.getCodeButton.setBackgroundResource(R.drawable.btn_black_small);

            // Replaces any earlier timer reference; onPause and onResume act on this one.
            activity9.codeTimer = new CodeCountDownTimer(activity9);
            activity9.codeTimer.start();
        }
        else {
            UiEnvService.getInstance2();
            // The server's own message is shown as-is.
            UiEnvService.showMessage(activity, base.getResultCodeMsg());
        }
    }
}
