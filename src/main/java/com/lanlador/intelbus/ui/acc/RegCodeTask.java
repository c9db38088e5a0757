package com.lanlador.intelbus.ui.acc;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class RegCodeTask extends LoadingTask {

    final RegAccActivity activity11;

    public RegCodeTask(RegAccActivity a, Activity aty) {
        super(aty);
        activity11 =a;
    }

    @Override
    public final Object doInBackground(Object... params) {
        return activity11.api.sendActivationSms(activity11.phoneEdit.getText().toString());
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResponse base = (BaseResponse)result;

        if(base.isSuccess()) {
            // Tag 0 locks the button. "60" shows until the first tick replaces it.
            activity11.getCodeButton.setTag(0);
            activity11.getCodeButton.setText("60");
            activity11.getCodeButton.setBackgroundResource(R.drawable.btn_black_small);

            // Replaces any earlier timer; onPause and onResume use this reference.
            activity11.codeTimer = new CodeCountDownTimer2(activity11);
            activity11.codeTimer.start();
        }
        else {
            UiEnvService.getInstance2();
            // The server's message is shown; the button stays enabled.
            UiEnvService.showMessage(activity, base.getResultCodeMsg());
        }
    }
}
