/*
 * Action sheet handler that opens the system image picker over external media. It waits for the
 * choice with request code 102, which is delivered to the MineInfoActivity's onActivityResult.
 */
package com.lanlador.intelbus.ui.mine;

import android.content.Intent;
import android.provider.MediaStore;

import com.lanlador.intelbus.widget.ActionSheetListener;

/**
 * Gallery Listener.
 */
final class GalleryPickListener implements ActionSheetListener {

	final AvatarPickDialogListener owner;

	GalleryPickListener(AvatarPickDialogListener owner) {

		this.owner = owner;
	}

	@Override
	public final void onItemClick() {

		Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		owner.activity.startActivityForResult(intent, 102);
	}
}
