/*
 * Click listener that shows a cancellable action sheet with a single item labelled with the phone
 * number. Choosing that item hands off to CallConfirmListener, which places the call through this
 * listener's activity.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

import com.lanlador.intelbus.widget.ActionSheetBuilder;
import com.lanlador.intelbus.widget.SheetItemColor;

/**
 * Call Listener.
 */
final class CallDialogClickListener implements View.OnClickListener {

	final MineInfoAboutActivity activity;

	CallDialogClickListener(MineInfoAboutActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		new ActionSheetBuilder(activity).create().setCancelable().setCanceledOnTouchOutside()
			.addSheetItem("拨打0123-45678900", SheetItemColor.Black,
				new CallConfirmListener(CallDialogClickListener.this))
			.show();
	}
}
