/*
 * Re-runs the route query after each text change in a transfer input.
 */
package com.lanlador.intelbus.ui.transfer;

import android.text.Editable;
import android.text.TextWatcher;

final class RefreshTextWatcher implements TextWatcher {
    final TransferFilterActivity activity;

    RefreshTextWatcher(TransferFilterActivity activity) {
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
        // skipped while the inputs are being filled programmatically
        if (!this.activity.isReversed) {
            // Every edit starts its own query, so typing three characters starts three queries.
            this.activity.queryRoute();
        }
    }
}
