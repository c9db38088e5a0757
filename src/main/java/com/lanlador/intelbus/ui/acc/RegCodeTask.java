/*
 * Requests the registration SMS code for the phone field's text in the background. On success it
 * switches the button to its counting state (tag 0, "60", dark background) and starts a new
 * CodeCountDownTimer2. Otherwise it shows the server's message.
 */
package com.lanlador.intelbus.ui.acc;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class RegCodeTask extends LoadingTask {

    final RegAccActivity regActivity;

    public RegCodeTask(RegAccActivity a, Activity aty) {
        super(aty);
        regActivity =a;
    }

    @Override
    public final Object doInBackground(Object... params) {
        return regActivity.api.sendActivationSms(regActivity.phoneEdit.getText().toString());
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResponse base = (BaseResponse)result;

        if(base.isSuccess()) {
            regActivity.getCodeButton.setTag(0);
            regActivity.getCodeButton.setText("60");
            regActivity.getCodeButton.setBackgroundResource(R.drawable.btn_black_small);

            // Replaces any earlier timer reference, so onPause and onResume act on this one.
            regActivity.codeTimer = new CodeCountDownTimer2(regActivity);
            regActivity.codeTimer.start();
        }
        else {
            UiEnvService.showMessage(activity, base.getResultCodeMsg());
        }
    }
}
