/*
 * Background task that loads the current account's head picture through BitmapLoader off the UI
 * thread. Back on the UI thread, it shows the picture in the avatar view of the MineInfoActivity
 * it holds.
 */
package com.lanlador.intelbus.ui.mine;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lanlador.framework.image.BitmapLoader;
import com.lanlador.intelbus.core.AppEnvService;

/**
 * Avatar load task.
 */
final class AvatarLoadTask extends AsyncTask {
		
	final MineInfoActivity activity;

	AvatarLoadTask(MineInfoActivity activity) {
		
		this.activity = activity;
	}

	/**
	 * The byte argument is ignored. This constructor only forwards to the one above.
	 */
	AvatarLoadTask(MineInfoActivity activity, byte unused) {

		this(activity);
	}

	@Override
	public final Object doInBackground(Object... args) {
		
		return BitmapLoader.loadBitmap(AppEnvService.getInstance().accountInfo.getHeadPicUrl());
	}

	@Override
	protected final void onPostExecute(Object result) {

		Bitmap bitmap = (Bitmap)result;
		super.onPostExecute(bitmap);
		// When the load gives no bitmap, the avatar view keeps whatever image it already had.
		if (bitmap != null) {
			activity.avatarView.setImageBitmap(bitmap);
		}
	}
}
