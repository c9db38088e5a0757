/*
 * Second login screen with the same phone, WeChat and QQ flows as LoginRegisterActivity, but using
 * LoginTask2 and the v2 layout. More buttons are wired: back, register, and a WeChat button that
 * checks installation first. A "ModifyPassword" extra prefills the phone field and forces goAction
 * to 30, so cancelling sends obj 3 to HomeActivity. Its static tencentAuth is separate from
 * LoginRegisterActivity's and is replaced on each onCreate, and QQ results arrive through
 * onActivityResult and loginListener.
 */
package com.lanlador.intelbus.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class LoginUserActivity extends ExActivity implements View.OnClickListener
{
	EditText phoneEdit;	
	EditText passwordEdit;	
	CheckBox rememberCheck;	

	private static boolean isLoginInProgress = false;

	private TextView registerButton;	
	private TextView loginButton;

	ApiClient apiClient;

	/**
	 * Stays -1 unless set from "go_act" or forced to 30 by "ModifyPassword"; onKeyDown reads it to
	 * choose the message.
	 */
	int goAction = -1;

	// 微信api
	private IWXAPI wxApi;
	// qq互联
	static com.tencent.tauth.c tencentAuth;
	com.tencent.connect.a_2 qqConnect;
	/**
	 * Created with this activity during field initialisation so it is ready before any QQ result
	 * arrives.
	 */
	com.tencent.tauth.b_2 loginListener = new UserAuthListener( this );

	/**
	 * 保存登陆Qq的凭证
	 * @param json
	 */
	public static void saveLoginCredentials( JSONObject json )
	{
		// A missing key throws before setToken runs, and the empty catch swallows it, so nothing
		// is stored.
		try {
			String access_token = json.getString( "access_token" );
			String expires_in = json.getString( "expires_in" );
			String openid = json.getString( "openid" );
			AppEnvService.getInstance().accountInfo.setToken( access_token );

			// The QQ helper is updated only when token, expiry and openid are all non-empty, while
			// the account token above is set regardless.
			if( !TextUtils.isEmpty( access_token ) && !TextUtils.isEmpty( expires_in ) && !TextUtils.isEmpty( openid ) ){
				tencentAuth.a( access_token, expires_in );
				tencentAuth.a( openid );
			}
		} catch ( Exception e ) {
		}
	}

	// 会话有效时获取qq用户信息
	static void requestQqUserInfo( LoginUserActivity activity )
	{
		// Runs only when tencentAuth is non-null and tencentAuth.a() returns true; the new object
		// is kept in the activity's qqConnect.
		if( tencentAuth != null && tencentAuth.a() ){
			QqUserInfoListener listener = new QqUserInfoListener( activity );
			activity.qqConnect = new com.tencent.connect.a_2( tencentAuth.b() );
			activity.qqConnect.a( listener );
		}
	}

	static void closeAfterLogin( LoginUserActivity activity )
	{
		// Updating login state before onBackPressed lets the previous screen see the result.
		AppEnvService.getInstance().updateLoginState();
		activity.onBackPressed();
	}

	public LoginUserActivity()
	{
		super( 1, false );
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		// Two request codes are forwarded to the QQ handler; every result also reaches super.
		if( requestCode == 11101 || requestCode == 10102 ){
			com.tencent.tauth.c.a( requestCode, resultCode, data, loginListener );
		}
		super.onActivityResult( requestCode, resultCode, data );
	}

	@Override
	public void onClick( View v )
	{
		if( v.getId() == R.id.RegisterTip ){
			UiEnvService.getInstance().startActivity( 2, null );
		}else if( v.getId() == R.id.login_register ){
			UiEnvService.getInstance().startActivity( 4, null );
		}else if( v.getId() == R.id.login ){
			// Phone is checked before password, so one toast at most; LoginTask2 starts only when
			// both fields are filled.
			if( phoneEdit.getText().toString().length() == 0 ){
				UiEnvService.getInstance().showToast( this, "请输入手机号码" );
			}else if( passwordEdit.getText().toString().length() == 0 ){
				UiEnvService.getInstance().showToast( this, "请输入密码" );
			}else{
				new LoginTask2( this, this ).execute();
			}
		}else if( v.getId() == R.id.weiXin ){
			// This path sends the auth request directly, while login_wx below registers the app id
			// and checks that WeChat is installed first.
			wxApi = WXAPIFactory.createWXAPI( this, "YOUR_WECHAT_APP_ID" );

			//用于获取微信用户信息
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			wxApi.sendReq( req );

		}else if( v.getId() == R.id.qq ){
			// 实现登陆
			tencentAuth.a( this, "get_simple_userinfo", loginListener );
		}else if( v.getId() == R.id.back ){
			finish();
		}else if( v.getId() == R.id.register ){
			// Opens the same screen id 2 as RegisterTip, whereas login_register opens id 4.
			UiEnvService.getInstance().startActivity( 2, null );
		}else if( v.getId() == R.id.login_wx ){
			wxApi = WXAPIFactory.createWXAPI( this, "YOUR_WECHAT_APP_ID" );
			wxApi.registerApp( "YOUR_WECHAT_APP_ID" );

			// Without WeChat installed only a toast is shown and no request is sent.
			if( !wxApi.isWXAppInstalled() ){
				UiEnvService.getInstance().showToast( this, "请先在手机上安装微信" );
			}else{
				//用于获取微信用户信息
				final SendAuth.Req req = new SendAuth.Req();
				req.scope = "snsapi_userinfo";
				wxApi.sendReq( req );
				UiEnvService.getInstance().showToast( this, "正在前往微信，请稍后" );
			}

		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		apiClient = AppEnvService.getInstance().netClient;
		this.setContentView( R.layout.login_register_v2 );

		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("go_act")) {
			goAction = bundle.getInt("go_act");
		}

		// 实例化qq互联
		tencentAuth = com.tencent.tauth.c.a( "YOUR_QQ_APP_ID", this );

		phoneEdit = (EditText) findViewById( R.id.LoginPhoneEdit );
		passwordEdit = (EditText) findViewById( R.id.PasswordEdit );
		rememberCheck = (CheckBox) findViewById( R.id.RemeberPasswod );

		// 注册
		registerButton = (TextView) findViewById( R.id.login_register );
		registerButton.setOnClickListener( this );

		// 登陆
		loginButton = (TextView) findViewById( R.id.login );
		loginButton.setOnClickListener( this );

		// 初始化登陆的电话号码
		if( AppEnvService.getInstance().accountInfo.getIsSave() == 1 ){
			phoneEdit.setText( "" + AppEnvService.getInstance().accountInfo.getPhone() );
			rememberCheck.setChecked( true );
		}

		// 微信
		findViewById( R.id.weiXin ).setOnClickListener( this );
		// Unlike LoginRegisterActivity, the weiXin and qq views get listeners here, so those
		// onClick branches can fire.
		findViewById( R.id.qq ).setOnClickListener( this );
		( (ImageView) findViewById( R.id.back ) ).setOnClickListener( this );
		( (TextView) findViewById( R.id.register ) ).setOnClickListener( this );
		( (ImageView) findViewById( R.id.login_wx ) ).setOnClickListener( this );

		// Checked after "go_act", so a ModifyPassword launch overrides any goAction from that
		// extra with 30.
		if( bundle != null && bundle.containsKey( "ModifyPassword" ) ){
			String uid = bundle.getString( "ModifyPassword" );
			phoneEdit.setText( uid );
			goAction = 30;
		}
	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent kvent )
	{
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			// 登录被取消了！返回附近界面
			HomeActivity activity = (HomeActivity) UiEnvService.getInstance().getActivity( Integer.valueOf( 6 ) );
			// Sends what 0 with obj 0, or obj 3 when goAction is 30 as after ModifyPassword; the
			// screen finishes and the key is consumed even when id 6 is not found.
			if( activity != null ){
				Message msg = Message.obtain();
				msg.what = 0;
				msg.obj = 0;
				if( goAction == 30 ){
					msg.obj = 3;
				}
				activity.uiHandler.sendMessage( msg );
			}
			this.finish();
			return true;
		}
		return super.onKeyDown( keyCode, kvent );
	}
}
