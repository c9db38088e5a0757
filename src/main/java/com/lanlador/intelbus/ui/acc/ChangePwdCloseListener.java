/*
 * Closes the password-change screen when its back image is tapped, by finishing the activity it
 * was given.
 */
package com.lanlador.intelbus.ui.acc;

import android.view.View;

final class ChangePwdCloseListener implements View.OnClickListener {
    final ChangeLoginPwdActivity activity;

    ChangePwdCloseListener(ChangeLoginPwdActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
