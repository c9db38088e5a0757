// Stand-in for the QQ SDK's QQToken: the session (app id, openid, access token) of a Tencent.
package com.tencent.connect.auth;

public class QQToken {

	public final String appId;
	public String openId;
	public String accessToken;
	public long expiresAt;

	public QQToken(String appId) {
		this.appId = appId;
	}
}
