/*
 * Fetches the account's avatar image off the UI thread and shows it in the fragment's avatar view.
 */
package com.lanlador.intelbus.ui.mine;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lanlador.framework.image.BitmapLoader;
import com.lanlador.intelbus.core.AppEnvService;

final class MineAvatarLoadTask extends AsyncTask {
	
	final MineMenuFragment fragment;

	MineAvatarLoadTask(MineMenuFragment fragment1) {
		super();
		fragment = fragment1;
	}

	/**
	 * The byte argument is ignored.
	 */
	MineAvatarLoadTask(MineMenuFragment fragment1, byte byte0) {
		this(fragment1);
	}

	public final Object doInBackground(Object as[]) {
		return BitmapLoader.loadBitmap(AppEnvService.getInstance().accountInfo.getHeadPicUrl());
	}

	protected final void onPostExecute(Object obj) {
		Bitmap bitmap = (Bitmap)obj;
		super.onPostExecute(bitmap);
		// A null bitmap leaves the current image untouched.
		if(bitmap != null) {
			fragment.avatarView.setImageBitmap(bitmap);
		}
	}
}
