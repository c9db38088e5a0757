/*
 * Sets up the phone-binding screen in two stages held in two layouts; the phone-entry layout
 * starts visible and the second starts hidden. onCreate fills the phone field from the shared
 * accountInfo and attaches three listeners, each built with this activity. The views, the bound
 * flag and the four string fields are package-visible, so other classes in this package, such as
 * those listeners, can reach them.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.net.BusApiClient;
import com.lanlador.intelbus.ui.ExActivity;

//绑定手机
public class MineBindPhoneActivity extends ExActivity{
	
	EditText phoneEdit;
	EditText codeEdit;
	private TextView sendCodeView;
	EditText verifyEdit;
	EditText passwordEdit;
	TextView submitView;
	private TextView skipView;
	
	LinearLayout phoneLayout;
	LinearLayout verifyLayout;
	
	/**
	 * Each instance builds its own BusApiClient rather than taking the shared netClient from
	 * AppEnvService as MineFavoriteActivity does.
	 */
	ApiClient apiService = new BusApiClient();
	
	Boolean bound;
	
	String phoneNumber=null;
	String verifyCode=null;
	String password=null;
	String newPassword=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_bind_phone);
		
		((TextView) findViewById(R.id.msTextInfo)).setText("绑定手机");
		((ImageView) findViewById(R.id.msRIm_back)).setOnClickListener(new BindPhoneBackListener(this));
		
		phoneLayout = (LinearLayout) findViewById(R.id.bpPll_verify);
		// Only one stage shows when the screen opens: phone entry is visible and the other layout
		// is GONE, so it takes no space.
		phoneLayout.setVisibility(View.VISIBLE);
		verifyLayout = (LinearLayout) findViewById(R.id.bpPll_page);
		verifyLayout.setVisibility(View.GONE);
		
		
		phoneEdit = (EditText) findViewById(R.id.bpPct_telNum);
		codeEdit = (EditText) findViewById(R.id.bpPct_verify);
		sendCodeView = (TextView) findViewById(R.id.bpPtx_getVerify);
		verifyEdit = (EditText) findViewById(R.id.oldPassword);
		passwordEdit = (EditText) findViewById(R.id.inPassword);
		submitView = (TextView) findViewById(R.id.bpPlv_otherNum);
		skipView = (TextView) findViewById(R.id.newPassword);
		
		// bound is reset to false on every creation; as a Boolean object it would be null if read
		// before this line.
		bound = false;
		
		//设置"手机号码"文框内容
		phoneEdit.setText(AppEnvService.getInstance().accountInfo.getPhone());

		//发送短信验证
		sendCodeView = (TextView) findViewById(R.id.bpPtx_getVerify);
		sendCodeView.setOnClickListener(new BindPhoneSubmitListener(this));
		
		skipView.setOnClickListener(new BindPhoneVerifyListener(this));
		
		submitView.setOnClickListener(new BindPhoneCodeListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	

	
}
