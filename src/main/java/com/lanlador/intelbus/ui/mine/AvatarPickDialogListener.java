/*
 * Click listener that opens a cancellable action sheet with two black items: take photo and choose
 * from album. Their handlers reach the MineInfoActivity through this listener's activity field and
 * start the camera or gallery for a result.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;

import com.lanlador.intelbus.widget.ActionSheetBuilder;
import com.lanlador.intelbus.widget.SheetItemColor;

/**
 * Avatar Listener.
 */
final class AvatarPickDialogListener implements View.OnClickListener {

	final MineInfoActivity activity;

	AvatarPickDialogListener(MineInfoActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		new ActionSheetBuilder(activity).create().setCancelable().setCanceledOnTouchOutside()
			.addSheetItem("拍照", SheetItemColor.Black,
				new CameraPickListener(AvatarPickDialogListener.this))
			.addSheetItem("从相册中选择", SheetItemColor.Black,
				new GalleryPickListener(AvatarPickDialogListener.this))
			.show();
	}
}
