/*
 * Requests a registration code only while the button tag is 1, the trimmed phone is 11 characters
 * and phoneAvailable is true. When the flag is false, it shows the already-registered message
 * instead.
 */
package com.lanlador.intelbus.ui.acc;

import android.view.View;

import com.lanlador.intelbus.core.UiEnvService;

final class RegGetCodeListener implements View.OnClickListener {

    final RegAccActivity activity;

    RegGetCodeListener(RegAccActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {

        // Unboxes the tag, which RegAccActivity sets to 1 in onCreate.
        if((Integer)v.getTag() == 1) {

            if (activity.phoneEdit.getText().toString().trim().length() != 11) {
                UiEnvService.showMessage(activity, "请正确填写手机号码");
                return;
            }
            if (activity.phoneAvailable) {
                new RegCodeTask(activity, activity).execute();
            } else {
                UiEnvService.showMessage(activity, "该手机号已经注册");
            }
        }
    }
}
