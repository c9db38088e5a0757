// Stand-in for the QQ SDK's obfuscated Tencent (com.tencent.tauth.c). login answers as QQ does
// for a user who accepts: the listener's complete gets a JSON object with openid, access_token
// and expires_in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class c {

	private final QQToken token = new QQToken();

	private c() {
	}

	/** createInstance(appId, context). */
	public static c a(String appId, Context context) {
		return new c();
	}

	/** onActivityResultData: the answer was already given by login, so nothing is pending. */
	public static boolean a(int requestCode, int resultCode, Intent data, b_2 listener) {
		return false;
	}

	/** setAccessToken(token, expiresIn seconds). */
	public void a(String accessToken, String expiresIn) {
		token.accessToken = accessToken;
		token.expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
	}

	/** setOpenId. */
	public void a(String openId) {
		token.openId = openId;
	}

	/** isSessionValid. */
	public boolean a() {
		return token.accessToken != null && token.openId != null
				&& System.currentTimeMillis() < token.expiresAt;
	}

	/** getQQToken. */
	public QQToken b() {
		return token;
	}

	/** login(activity, scope, listener). */
	public int a(Activity activity, String scope, b_2 listener) {
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", "STANDIN_QQ_OPENID");
			response.put("access_token", "standin_qq_access_token");
			response.put("expires_in", "7776000");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.a(response);
		return 0;
	}
}
