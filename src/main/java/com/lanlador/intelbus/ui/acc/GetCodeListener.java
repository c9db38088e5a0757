/*
 * Requests a forgot-password SMS code only while the button's tag is 1, so taps during a countdown
 * do nothing.
 */
package com.lanlador.intelbus.ui.acc;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class GetCodeListener implements View.OnClickListener {

    final ForgetPwdActivity activity;

    GetCodeListener(ForgetPwdActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {

        if((Integer)v.getTag() == 1) {

            // The trimmed length must be exactly 11, so "12345" or a 12-digit entry is refused.
            if (activity.phoneEdit.getText().toString().trim().length() != 11) {
                UiEnvService.showMessage(activity, "请正确填写手机号码");
                return;
            }

            new SendCodeTask(activity, activity).execute();
        }
    }
}
