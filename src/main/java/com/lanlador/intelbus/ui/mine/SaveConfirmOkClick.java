/*
 * Starts MineInfoSaveTask for the confirmed save, with the edit activity as both editor and host.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class SaveConfirmOkClick implements View.OnClickListener {
	
	final SaveConfirmClick saveClick;

	SaveConfirmOkClick(SaveConfirmClick saveClick1) {
		saveClick = saveClick1;
	}

	public final void onClick(View v) {
		(new MineInfoSaveTask(saveClick.activity, saveClick.activity)).execute(new Void[0]);
	}
}
