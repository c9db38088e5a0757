/*
 * Opens the current ad's link in an external viewer when the ad image is tapped, then closes the
 * ad screen; the ad list and current index are read from the activity that AdImageHandler holds.
 */
package com.lanlador.intelbus.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

final class AdClickListener implements View.OnClickListener {
    final AdImageHandler adHandler;

    AdClickListener(AdImageHandler adImageHandler) {
		this.adHandler = adImageHandler;
	}

    @Override
    public final void onClick(View v) {
		Intent localIntent = new Intent();
        localIntent.setAction(Intent.ACTION_VIEW);
        localIntent.setData(Uri.parse((adHandler.activity.adList
                .get(adHandler.activity.currentIndex)).getAdUrl()));
        // Set before leaving so the pending AdDelayTask sees it and does not open the next screen
        // as well.
        adHandler.activity.paused=true;
        adHandler.activity.startActivity(localIntent);
        Log.e("AdShowActivity", "startActivity  to web explorer/browser!");
        adHandler.activity.finish();
    }
}
