/*
 * Action sheet handler that launches the camera app for the avatar with request code 101, so the
 * result comes back to the MineInfoActivity's onActivityResult. When external storage is mounted,
 * it creates the upload directory if needed and asks the camera to write the photo to temp1.jpg
 * inside it. Otherwise the intent is sent without an output location.
 */
package com.lanlador.intelbus.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.widget.ActionSheetListener;

import java.io.File;

/**
 * Camera Listener.
 */
final class CameraPickListener implements ActionSheetListener {

	final AvatarPickDialogListener owner;

	CameraPickListener(AvatarPickDialogListener owner) {

		this.owner = owner;
	}

	@Override
	public final void onItemClick() {
		try {
			// take photo
			Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					File fileDir = new File(AppEnvService.getInstance().uploadDir);
					if (!fileDir.isDirectory()) {
						fileDir.mkdirs();
					}
					camera.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(new File(AppEnvService.getInstance().uploadDir
									+ File.separator
									+ "temp1.jpg")));
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The camera is still launched when building the output path failed, because that
			// exception is caught and only printed.
			owner.activity.startActivityForResult(camera, 101);
		}
		catch (Exception e) {
			Log.e("MineInfoActivity", "btnCamera##"+e.toString());
		}
	}
}
