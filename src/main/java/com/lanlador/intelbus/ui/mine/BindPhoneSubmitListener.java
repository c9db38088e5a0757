/*
 * Requires a non-empty code field. It then copies the phone and code text into the activity's
 * phoneNumber and verifyCode fields and starts BindPhoneCheckTask.
 */
package com.lanlador.intelbus.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanlador.intelbus.core.UiEnvService;

final class BindPhoneSubmitListener implements OnClickListener {
	BindPhoneSubmitListener(MineBindPhoneActivity activity) {
		this.activity = activity;
	}

	final MineBindPhoneActivity activity;

	@Override
	public final void onClick(View v) {
		
	// Only the code field is checked here, so an empty phone field still reaches the task.
	if (TextUtils.isEmpty(activity.codeEdit.getText().toString())) {
			
			UiEnvService.getInstance().showToast(activity, "请先输入密码");
		}else {
			activity.phoneNumber = activity.phoneEdit.getText().toString();
			
			activity.verifyCode=  activity.codeEdit.getText().toString();
			new  BindPhoneCheckTask(activity,activity).execute();
		}

	}

}
