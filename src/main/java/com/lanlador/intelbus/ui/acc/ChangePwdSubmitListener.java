/*
 * Validates the password-change form on each tap and starts ChangePwdTask only when every check
 * passes. The checks run in order: all three fields filled, new password 6 to 15 characters,
 * confirmation equal, and new password different from the old. Each failed check shows one message
 * and stops.
 */
package com.lanlador.intelbus.ui.acc;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class ChangePwdSubmitListener implements View.OnClickListener {

    final ChangeLoginPwdActivity activity;

    ChangePwdSubmitListener(ChangeLoginPwdActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        // Text is not trimmed, so spaces count: six spaces fill a field and also pass the length
        // check.
        if (activity.newPwdEdit.getText().toString().length() != 0 && activity.confirmPwdEdit.getText().toString().length() != 0
                && activity.oldPwdEdit.getText().toString().length() != 0) {
            // Lengths count characters: "abc12" (5) is rejected, 6 through 15 pass, and 16 is
            // rejected.
            if (activity.newPwdEdit.getText().toString().length() < 6
                    || activity.newPwdEdit.getText().toString().length() > 15) {
                UiEnvService.showMessage(activity,
                        "密码输入不正确,请输入6-15位数字或英文字符");
                return;
            }

            // Case matters: "Abc123" does not confirm "abc123".
            if (!activity
                    .newPwdEdit
                    .getText()
                    .toString()
                    .equals(
                            activity.confirmPwdEdit.getText().toString())) {
                UiEnvService.showMessage(activity, "两次新密码不一致");
                return;
            }

            // Unlike the confirmation check, this one ignores case, so an old "abc123" and a new
            // "ABC123" are rejected as the same.
            if (activity
                    .newPwdEdit
                    .getText()
                    .toString()
                    .equalsIgnoreCase(
                            activity.oldPwdEdit.getText().toString())) {
                UiEnvService.showMessage(activity, "新密码不能和原密码相同");
                return;
            }

            new ChangePwdTask(activity, activity).execute();
        } else {
            UiEnvService.showMessage(activity, "请输入完整后再修改");
        }
    }
}
