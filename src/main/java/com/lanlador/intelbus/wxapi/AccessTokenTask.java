package com.lanlador.intelbus.wxapi;

import com.lanlador.intelbus.net.HttpUtil;

import org.json.JSONException;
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
			String url = "https://api.weixin.qq.com/sns/userinfo?access_token="
					+ token + "&openid=" + activity.openId;
					new Thread(new UserInfoTask(activity,url,token)).start();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private final String url;

}
