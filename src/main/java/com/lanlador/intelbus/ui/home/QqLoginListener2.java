/*
 * Handles the three outcomes of a tauth login callback by toasting a cancel, failure or success
 * message. Only a non-null, non-empty JSON response counts as success. That response is then
 * passed to onLoginResponse, which is empty here, so subclasses supply the handling.
 */
package com.lanlador.intelbus.ui.home;

import com.lanlador.intelbus.core.UiEnvService;

import org.json.JSONObject;

/**
 * QQ登录监听器
 */
class QqLoginListener2 implements com.tencent.tauth.b_2 {
	final LoginUserActivity loginActivity;
	private QqLoginListener2(LoginUserActivity activity) {
		this.loginActivity = activity;
	}

	/**
	 * The byte parameter is ignored; it only gives this package-visible constructor a signature
	 * distinct from the private one.
	 */
	QqLoginListener2(LoginUserActivity activity, byte unused) {
		this(activity);
	}

	
	public void a() {
		UiEnvService.getInstance().showToast(loginActivity, "取消登录");
	}

	public void a(com.tencent.tauth.d arg0) {
		UiEnvService.getInstance().showToast(loginActivity, "登录失败");
	}

	public void a(Object arg0) {
		if (arg0 == null) {// 返回为空，说明有问题
			UiEnvService.getInstance().showToast(loginActivity, "登录失败");
		} else {
			JSONObject jsonObject = (JSONObject) arg0;
			if (jsonObject != null && jsonObject.length() == 0) {
				UiEnvService.getInstance().showToast(loginActivity, "登录失败");
			} else {
				UiEnvService.getInstance().showToast(loginActivity, "登录成功");
				onLoginResponse((JSONObject) arg0);
				System.out.println(arg0 + "response....");
			}
		}
	}

	protected void onLoginResponse(JSONObject response) {
		// 子类实现此类响应

	}
}
