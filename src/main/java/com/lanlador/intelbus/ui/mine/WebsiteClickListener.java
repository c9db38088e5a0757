/*
 * Click listener that opens the fixed web address, through the about activity, in whichever app
 * handles an ACTION_VIEW intent.
 */
package com.lanlador.intelbus.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Web site Listener.
 */
final class WebsiteClickListener implements View.OnClickListener {

	final MineInfoAboutActivity activity;

	WebsiteClickListener(MineInfoAboutActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		Uri website = Uri.parse("http://www.transit-app.example");
		Intent intent = new Intent(Intent.ACTION_VIEW, website);
		activity.startActivity(intent);
	}
}
