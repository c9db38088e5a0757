// Stand-in for the QQ SDK's obfuscated UserInfo (com.tencent.connect.a): getUserInfo answers
// with a JSON object holding nickname and figureurl_qq_2, the same for every signed-in token; the
// head picture is served by the bus server stand-in (its qq seed row).
package com.tencent.connect;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.b_2;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {

	public a_2(QQToken token) {
	}

	/** getUserInfo(listener). */
	public void a(b_2 listener) {
		JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("nickname", "QQ用户");
			response.put("figureurl_qq_2", "http://www.bus-service.example:8002/files/qq_head_1.png");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.a(response);
	}
}
