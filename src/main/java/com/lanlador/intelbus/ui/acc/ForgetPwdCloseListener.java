/*
 * Closes the forgot-password screen when its back image is tapped, by finishing the given
 * activity.
 */
package com.lanlador.intelbus.ui.acc;

import android.view.View;

final class ForgetPwdCloseListener implements View.OnClickListener {

    final ForgetPwdActivity activity;

    ForgetPwdCloseListener(ForgetPwdActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
