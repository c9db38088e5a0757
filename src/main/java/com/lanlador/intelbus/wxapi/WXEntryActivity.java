/*
 * Receives the WeChat SDK callbacks and starts the sign-in chain. An accepted auth response yields
 * a code, which AccessTokenTask and then UserInfoTask trade for a token and profile on worker
 * threads before MessageHandler runs LoginTask. The activity holds the state those steps share:
 * openId, headImgUrl, handler and apiService. Cancelled, denied or other responses, and any
 * request, close it.
 */
package com.lanlador.intelbus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.net.ApiClient;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	String headImgUrl;
	String openId;
	/**
	 * It is built while the activity is constructed on the main thread, so worker threads can hand
	 * results back to UI code through it.
	 */
	Handler handler = new Handler(new MessageHandler(this));

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.handleIntent(getIntent(), this);
		apiService = AppEnvService.getInstance().netClient;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current before the SDK dispatches this delivery to onReq or
		// onResp.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
		System.out.println(req + "arg0");
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println(resp + "resp");
		int errCode = resp.errCode;
		System.out.println(errCode + "errCode");
		switch (errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// The cast assumes an OK response is a SendAuth.Resp; any other response type would
			// throw ClassCastException.
			SendAuth.Resp rp = (SendAuth.Resp) resp;
			String code = rp.code;
			String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
					+ "YOUR_WX_APP_ID"
					+ "&secret="
					+ "YOUR_WX_APP_SECRET"
					+ "&code=" + code + "&grant_type=authorization_code";
			new Thread(new AccessTokenTask(this,url)).start();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			finish();
			break;
		default:
			finish();
			break;
		}
	}
	ApiClient apiService;
}
