/*
 * Turns background results into UI work on the activity's handler. Code 1 starts LoginTask, code 2
 * shows an error toast and closes the activity, and other codes are ignored.
 */
package com.lanlador.intelbus.wxapi;

import android.os.Handler;
import android.os.Message;

import com.lanlador.intelbus.core.UiEnvService;

final class MessageHandler implements Handler.Callback {
	final WXEntryActivity activity;

	MessageHandler(WXEntryActivity diyActivity) {
		activity = diyActivity;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			new LoginTask(activity, activity).execute(new Void[0]);
			break;
		case 2:
			UiEnvService.showToast(activity, "微信登陆异常,稍后再试");
			activity.finish();
			break;

		default:
			break;
		}
		return false;
	}

}
