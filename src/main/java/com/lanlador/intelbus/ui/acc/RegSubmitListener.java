/*
 * Checks the registration form in order: phone exactly 11 characters, password 6 to 15, nickname
 * not blank, code entered. It starts CheckRegisterTask when all of these pass, and only the first
 * failure is shown.
 */
package com.lanlador.intelbus.ui.acc;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class RegSubmitListener implements View.OnClickListener {

    final RegAccActivity activity;

    RegSubmitListener(RegAccActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {

        if (activity.phoneEdit.getText().toString().length() != 11) {
            UiEnvService.showMessage(activity,
                    "手机号码输入不正确,请输入11位数字");
            return;
        }

        if (activity.pwdEdit.getText().toString().length() < 6
                || activity.pwdEdit.getText().toString().length() > 15) {
            UiEnvService.showMessage(activity,
                    "密码输入不正确,请输入6-15位数字或英文字符");
            return;
        }

        // Only the nickname is trimmed, so "   " is refused here, while spaces in the phone count
        // toward its 11 characters.
        if (activity.nicknameEdit.getText().toString().trim().length() == 0) {
            UiEnvService.showMessage(activity, "请输入昵称");
            return;
        }
        if (activity.codeEdit.getText().toString().length() == 0) {
            UiEnvService.showMessage(activity, "请输入验证码");
            return;
        }

        new CheckRegisterTask(activity, activity).execute();
    }
}
