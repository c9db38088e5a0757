/*
 * Shows the clicked button's text as a message through UiEnvService. MapOverlay uses it for the
 * default info-window button, whose text is the marker title.
 */
package com.lanlador.intelbus.map.overlay;

import android.view.View;
import android.widget.Button;

import com.lanlador.intelbus.core.UiEnvService;

final class ButtonClickListener implements View.OnClickListener {
	final MapOverlay owner;

	ButtonClickListener(MapOverlay owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		String text = ((Button) v).getText().toString();
		UiEnvService.getInstance().showMessage(this.owner.context, text);
	}
}
