// Stand-in for the QQ SDK's QQToken: the session (openid, access token, expiry) of a Tencent.
package com.tencent.connect.auth;

public class QQToken {

	public String openId;
	public String accessToken;
	public long expiresAt;
}
