/*
 * Sends the feedback screen's contact and message text to the server on a background thread, then
 * reports the outcome. A successful response shows a toast on the feedback activity; any other
 * response goes to the shared error-code handler.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class  AdviceSubmitTask extends LoadingTask {

	public AdviceSubmitTask(
			AdviceFeedBackActivity adviceActivity, Activity activity) {
		super(activity);
		this.adviceActivity = adviceActivity;
	}final AdviceFeedBackActivity adviceActivity;
	@Override
	public final void onSuccess(Object result) {
		
		 BaseResponse baseResponse = (BaseResponse) result;
	      if(baseResponse.isSuccess()) {
	    	   UiEnvService.getInstance().showToast(adviceActivity, "提交成功");
	      }else{
	    	   // The task's own activity, not adviceActivity, is passed to the error handler,
	    	   // together with the server's result code and message.
	    	   UiEnvService.getInstance().handleErrorCode(activity, baseResponse.getResultCode(),baseResponse.getResultCodeMsg());
	      }
		
	}

	@Override
	public final Object doInBackground(Object... params) {
		// Both EditText values are read when the background step runs, and they are passed to
		// saveOpinion in contact-then-feedback order.
		return AppEnvService.getInstance().netClient.saveOpinion(adviceActivity.contactEdit.getText().toString(),adviceActivity.feedbackEdit.getText().toString());
	}

}
