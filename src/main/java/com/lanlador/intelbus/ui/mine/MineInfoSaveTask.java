/*
 * Saves the edited profile. doInBackground first copies nickname, birthday, sex and remark from
 * the form into the shared account. It then sends the nickname, sex, birthday and the email
 * field's text to the server. onSuccess reports the outcome and closes the editor either way.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;
import android.util.Log;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;
import com.lanlador.intelbus.net.ApiClient;

final class MineInfoSaveTask extends LoadingTask {
	
	final MineInfoEditActivity editActivity;

	public MineInfoSaveTask(MineInfoEditActivity editActivity1, Activity activity) {
		super(activity);
		editActivity = editActivity1;
	}

	public final void onSuccess(Object obj) {
		BaseResponse result = (BaseResponse)obj;
		if(result.isSuccess()) {
			Log.i("MineInfoEditActivity", "ret : " + result.toString());
			UiEnvService.getInstance().showMessage(editActivity, " 个人信息修改成功!");
		} else {
			UiEnvService.getInstance().showMessage(editActivity, " 个人信息修改失败!");
		}
		// Reached on success and on failure alike, so a failed save also leaves the screen.
		editActivity.finish();
	}

	public final Object doInBackground(Object param[]) {
		// These writes happen before the request, so the local account keeps the edits even when
		// the server rejects them.
		AppEnvService.getInstance().accountInfo.setNickname(editActivity.nicknameEdit.getText().toString());
		AppEnvService.getInstance().accountInfo.setBirthday(editActivity.birthdayText.getText().toString());
		// parseGender turns the shown label back into a sex code.
		AppEnvService.getInstance().accountInfo.setSex(MineInfoEditActivity.parseGender(editActivity.genderText.getText().toString()));
		// The remark takes the text of emailEdit, the same text that is sent as the fourth request
		// argument.
		AppEnvService.getInstance().accountInfo.setRemark(editActivity.emailEdit.getText().toString());
		ApiClient netClient = editActivity.netClient;
		String nickname = editActivity.nicknameEdit.getText().toString();
		int sex = MineInfoEditActivity.parseGender(editActivity.genderText.getText().toString());
		int age = AppEnvService.getInstance().accountInfo.getAge();
		String birthday = editActivity.birthdayText.getText().toString();
		String email = "";
		if(AppEnvService.getInstance().accountInfo.getEmail() != null) {
			email = AppEnvService.getInstance().accountInfo.getEmail();
		}
		return netClient.updateMemberInfo(nickname, sex, birthday, editActivity.emailEdit.getText().toString());
	}
}
