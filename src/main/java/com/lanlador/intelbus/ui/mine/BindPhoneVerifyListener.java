/*
 * Validates the entered phone number and code length once bound has been set by
 * BindPhoneCodeListener. Each failed check shows its own toast.
 */
package com.lanlador.intelbus.ui.mine;

import android.view.View;
import android.view.View.OnClickListener;

import com.lanlador.intelbus.core.UiEnvService;

final class BindPhoneVerifyListener  implements OnClickListener  {
	BindPhoneVerifyListener(MineBindPhoneActivity activity) {
		this.activity = activity;
	}

	final MineBindPhoneActivity activity;

	@Override
	public final void onClick(View v) {
		// Without a requested code, stop after the toast.
		if(!activity.bound){
    		 
    		  UiEnvService.getInstance().showToast(activity, "请先获取验证码!");
    		  return;
    	  }
		  // The text of verifyEdit is stored as password, and that value is what the
		  // four-character check below tests.
		  activity.password = activity.verifyEdit.getText().toString();
		  activity.newPassword = activity.passwordEdit.getText().toString();
		 
		  // && binds tighter than ||, so a toast shows for a length of 1 to 10 or above 11. Length
		  // 0 passes, 10 shows the toast, 11 passes, and 12 shows it.
		  if(activity.phoneNumber.length()>0&&activity.phoneNumber.length()<11||activity.phoneNumber.length()>11) {
			  UiEnvService.getInstance().showToast(activity, "填写的手机号的长度不对!");
		  }else if(activity.password.length()!=4){
			  UiEnvService.getInstance().showToast(activity, "填写的验证码长度不对!");
		  }
		 

	}

}
