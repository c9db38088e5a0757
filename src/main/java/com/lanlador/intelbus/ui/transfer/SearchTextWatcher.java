/*
 * Drives the filter screen's search as the user types: non-empty text shows the clear button and
 * schedules a search 800 ms later on the activity's timer.
 */
package com.lanlador.intelbus.ui.transfer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final FilterActivity activity;

    SearchTextWatcher(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // An empty or null text hides the button and schedules no search.
        if (s == null || s.toString().length() <= 0) {
            this.activity.clearButton.setVisibility(View.INVISIBLE);
            return;
        }
        // Earlier tasks are not cancelled, so typing "ab" quickly schedules two searches, and each
        // reads the box when it runs.
        this.activity.timer.schedule(new SearchDelayTask(this), 800);
        this.activity.clearButton.setVisibility(View.VISIBLE);
    }
}
