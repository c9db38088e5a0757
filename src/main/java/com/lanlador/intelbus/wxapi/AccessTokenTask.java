/*
 * Trades the sign-in code for an access token off the main thread. It fetches the URL that
 * WXEntryActivity built, keeps the openid on the activity, and hands the token to UserInfoTask on
 * a new thread.
 */
package com.lanlador.intelbus.wxapi;

import com.lanlador.intelbus.net.HttpUtil;

import org.json.JSONObject;

final class AccessTokenTask implements Runnable {
	final WXEntryActivity activity;

	AccessTokenTask(WXEntryActivity diyActivity,String s) {
		activity = diyActivity;
		url = s;
	}

	@Override
	public final void run() {
		String result = HttpUtil.httpGet(url);
		try {
			JSONObject json = new JSONObject(result);
			String token = json.getString("access_token");

			activity.openId = json.getString("openid");
			// For token T and openid O this yields ...userinfo?access_token=T&openid=O, which
			// UserInfoTask fetches as its first argument.
			String url = "https://api.weixin.qq.com/sns/userinfo?access_token="
					+ token + "&openid=" + activity.openId;
					new Thread(new UserInfoTask(activity,url,token)).start();
		} catch (Exception e) {
			// An error reply, or none (no network), ends the sign-in with a message.
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
	private final String url;

}
