/*
 * After every edit of the registration phone field, starts a PhoneRegisteredTask with the text
 * whenever it is exactly 11 characters long.
 */
package com.lanlador.intelbus.ui.acc;

import android.text.Editable;
import android.text.TextWatcher;

final class PhoneTextWatcher implements TextWatcher {

    final RegAccActivity activity;

    PhoneTextWatcher(RegAccActivity a) {
        this.activity = a;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {

        // The text is not trimmed, and each edit that leaves 11 characters starts a new task, for
        // example deleting and retyping the last digit.
        if (s.toString().length() == 11) {

            new PhoneRegisteredTask(activity, activity, s.toString()).execute();
        }
    }
}
