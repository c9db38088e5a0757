/*
 * Validates the reset form in order: new password 6 to 15 characters, confirmation equal, SMS code
 * entered. It starts ResetPwdTask only when all of these pass. The first failing check shows its
 * message and stops, so a 5-character password is reported even if the code is also empty.
 */
package com.lanlador.intelbus.ui.acc;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class ForgetPwdNextListener implements View.OnClickListener {

    final ForgetPwdActivity activity;

    ForgetPwdNextListener(ForgetPwdActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        if (activity.newPwdEdit.getText().toString().length() < 6
                || activity.newPwdEdit.getText().toString().length() > 15) {
            UiEnvService.showMessage(activity,
                    "密码输入不正确,请输入6-15位数字或英文字符");
            return;
        }

        if (!activity.newPwdEdit.getText().toString()
                .equals(activity.confirmPwdEdit.getText().toString())) {
            UiEnvService.showMessage(activity, "输入密码不一致");
            return;
        }

        if (activity.codeEdit.getText().toString().length() == 0) {
            UiEnvService.showMessage(activity, "请输入验证码");
            return;
        }

        new ResetPwdTask(activity, activity).execute();
    }
}
