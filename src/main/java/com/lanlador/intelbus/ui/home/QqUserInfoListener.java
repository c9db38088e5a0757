/*
 * Receives the profile returned after a tauth login and reads the avatar URL and nickname from it.
 * It stores both in the shared accountInfo and then closes the login screen through
 * LoginUserActivity.closeAfterLogin. The cancel and error callbacks are empty, so the screen stays
 * open in those cases.
 */
package com.lanlador.intelbus.ui.home;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QQ登录
 * 
 */
 final class QqUserInfoListener implements com.tencent.tauth.b_2{
	final LoginUserActivity loginActivity;
	QqUserInfoListener(LoginUserActivity activity) {
		loginActivity = activity;
	}

		@Override
		public void a() {
			
		}
		@Override
		public void a(Object arg0) {
			JSONObject userInfoJson = (JSONObject) arg0;
			String figureUrl = null;
			String nickname = null;
			// Both reads share one try block, so if the avatar key is absent the nickname is never
			// read and both values stay null.
			try {
				figureUrl = userInfoJson.getString("figureurl_qq_2");// 取出头像url
				nickname = userInfoJson.getString("nickname");// 取出昵称
				System.out.println(figureUrl + "/.,.." + nickname);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Each missing field gets its own toast, but the nulls are still stored below and
			// closeAfterLogin still runs.
			if (figureUrl == null) {
				UiEnvService.getInstance().showToast(loginActivity, "获取头像出现问题");
			}
			if (nickname == null) {
				UiEnvService.getInstance().showToast(loginActivity, "获取昵称出现问题");
			}
			// 保存用户的头像地址和昵称
			AppEnvService.getInstance().accountInfo.setHeadPicUrl(figureUrl);
			AppEnvService.getInstance().accountInfo.setNickname(nickname);
			LoginUserActivity.closeAfterLogin(loginActivity);
		}
		@Override
		public void a(com.tencent.tauth.d arg0){
			
		}
	}
