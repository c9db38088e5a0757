/*
 * Empties the filter screen's search box when its view is clicked, leaving an empty string rather
 * than null.
 */
package com.lanlador.intelbus.ui.transfer;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final FilterActivity activity;

    ClearTextClickListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.searchInput.setText("");
    }
}
