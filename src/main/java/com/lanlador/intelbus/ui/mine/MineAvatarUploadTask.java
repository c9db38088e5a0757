/*
 * Uploads a new avatar and shows it once the server accepts it. doInBackground Base64-encodes the
 * activity's imageBytes and sends them as "head_img.jpg". The bitmap given to the constructor is
 * only displayed, on success, followed by a reload notice and a message.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.UrlResult;

final class MineAvatarUploadTask extends LoadingTask {
	
	final MineInfoActivity infoActivity;
	Bitmap avatar;

	public MineAvatarUploadTask(MineInfoActivity activity, Activity activity1, Bitmap avatar1) {
		super(activity1);
		this.infoActivity = activity;
		this.avatar = avatar1;
	}

	public final void onSuccess(Object obj) {
		UrlResult result = (UrlResult)obj;
		if(result.isSuccess()) {
			Log.i("MineInfoActivity", "ret : " + result.toString());
			infoActivity.avatarView.setImageBitmap(avatar);
			if(AppEnvService.getInstance().reloadListener != null) {
				AppEnvService.getInstance().notifyReload();
			}
			UiEnvService.getInstance().showMessage(infoActivity.context, "头像修改成功");
		} else {
			// activity is a field inherited from LoadingTask, not infoActivity.
			UiEnvService.getInstance().handleErrorCode(activity, result.getResultCode(), result.getResultCodeMsg());
		}
	}

	public final Object doInBackground(Object param[]) {
		// NO_WRAP leaves out line breaks, so the encoded image is one unbroken string.
		String base64Str = Base64.encodeToString(infoActivity.imageBytes, Base64.NO_WRAP);
		return infoActivity.netClient.uploadHead(base64Str, "head_img.jpg");
	}
}
