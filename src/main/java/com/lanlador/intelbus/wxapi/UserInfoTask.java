/*
 * Second network step of the sign-in. It fetches the profile, keeps the head image URL on the
 * activity, and stores the token, head image and nickname in shared account info. It then sends
 * message 1 so MessageHandler starts LoginTask; any failure sends message 2.
 */
package com.lanlador.intelbus.wxapi;

import android.os.Message;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.net.HttpUtil;

import org.json.JSONObject;

final class UserInfoTask implements Runnable {
	final WXEntryActivity activity;

	UserInfoTask(WXEntryActivity diyActivity, String url1,String token1) {
		activity = diyActivity;
		// accessToken receives the user-info URL that run() fetches, and openId receives the
		// access token that run() passes to setToken.
		accessToken = url1;
		openId = token1;
	}

	private final String openId;
	@Override
	public final void run() {
		String re = HttpUtil.httpGet(accessToken);
		System.out.println(re + "resonse");
		try {
			JSONObject json = new JSONObject(re);
			String nickname = json.getString("nickname");
			activity.headImgUrl = json.getString("headimgurl");
			String province = json.getString("province");
			String city = json.getString("city");
			// getString throws for a missing nickname, headimgurl, province or city, which ends in
			// message 2; unionid uses optString, so its absence is allowed.
			String unionid = json.optString("unionid");
			AppEnvService.getInstance().accountInfo.setToken(openId);
			AppEnvService.getInstance().accountInfo
					.setHeadPicUrl(activity.headImgUrl);
			AppEnvService.getInstance().accountInfo.setNickname(nickname);
			Message msg = Message.obtain();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			// An error reply, or none (no network), ends the sign-in with a message.
			e.printStackTrace();
			activity.handler.sendEmptyMessage(2);
		}
	}
	private final String accessToken;

}
