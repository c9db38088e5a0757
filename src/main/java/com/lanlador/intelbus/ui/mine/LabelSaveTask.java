/*
 * Saves a new nickname to the server and mirrors it locally on success. doInBackground sends only
 * the nickname, with -1 and two empty strings for the other fields. onSuccess then confirms with a
 * custom toast, updates the shared account, notifies the reload listener if one is registered, and
 * closes the editor.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class LabelSaveTask extends LoadingTask {
	
	final MineLaberEditActivity editActivity;

	public LabelSaveTask(MineLaberEditActivity editActivity1, Activity activity) {
		super(activity);
		editActivity = editActivity1;
	}

	public final void onSuccess(Object obj) {
		BaseResponse baseResponse = (BaseResponse)obj;
		if(baseResponse.isSuccess()) {
			Toast toast = new Toast(editActivity);
			View view = LayoutInflater.from(editActivity).inflate(R.layout.toast, null);
			((TextView)view.findViewById(R.id.tv_info)).setText("昵称已保存");
			((ImageView)view.findViewById(R.id.iv_icon)).setVisibility(View.VISIBLE);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setView(view);
			toast.show();
			// The field is read again here, after the request, so the stored value is whatever the
			// field holds at this moment.
			AppEnvService.getInstance().accountInfo.setNickname(editActivity.nicknameEdit.getText().toString());
			if(AppEnvService.getInstance().reloadListener != null) {
				AppEnvService.getInstance().notifyReload();
			}
			editActivity.finish();
		} else {
			// The editor stays open on failure, so the user can try again.
			UiEnvService.getInstance().showMessage(editActivity, " 昵称修改失败!");
		}
	}

	public final Object doInBackground(Object param[]) {
		return editActivity.netClient.updateMemberInfo(editActivity.nicknameEdit.getText().toString(), -1, "", "");
	}
}
