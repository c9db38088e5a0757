/*
 * Cancel handler for the save confirmation; onClick does nothing, so no save task starts.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

final class SaveConfirmCancelClick implements View.OnClickListener {
	
	final SaveConfirmClick saveClick;

	SaveConfirmCancelClick(SaveConfirmClick saveClick1) {
		saveClick = saveClick1;
	}

	public final void onClick(View v) {
	}
}
