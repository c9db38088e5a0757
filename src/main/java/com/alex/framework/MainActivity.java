/*
 * Builds one share configuration when the activity is created and shows it each time the button is
 * pressed. onCreate sets the layout, initializes ShareSDK, fills the oks field through initShare,
 * then wires the button whose click calls oks.show. A content callback swaps in different text
 * only when the target platform's name is "Twitter".
 */
package com.alex.framework;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;

import com.alex.framework.onekeyshare.OnekeyShare;
import com.alex.framework.onekeyshare.ShareContentCustomizeCallback;

public class MainActivity extends Activity {
 
	OnekeyShare oks ;
	private Button btn1;
	/**
	 * Runs once per onCreate, so every click shows the same configured OnekeyShare instance.
	 */
	private void initShare(){
		oks= new OnekeyShare();

		oks.disableSSOWhenAuthorize();
		// address是接收人地址
		oks.setAddress("12345678901");
		// title标题
		oks.setTitle(getString(R.string.share));
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://sharesdk.cn");
		// text是分享文本
		oks.setText("我是分享文本");
		// url是分享的链接
		oks.setUrl("http://sharesdk.cn");
		// comment是我对这条分享的评论
		oks.setComment("我是测试评论文本");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://sharesdk.cn");

		oks.setLatitude(23.122620f);
		oks.setLongitude(113.372340f);

		// 为Twitter设置自定义文本
		oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

			@Override
			public void onShare(Platform platform, ShareParams paramsToShare) {

				// Putting the constant first makes a null platform name compare false instead of
				// throwing.
				if ("Twitter".equals(platform.getName())) {
					paramsToShare.setText("这是一条测试数据！");
				}
			}
		});
		
		oks.setSilent(false); 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_com_alex_framework_share);
		// Initialization happens before the button exists, so no show call can precede it.
		ShareSDK.initSDK(this);
		initShare();
		btn1 = (Button) findViewById(R.id.btn1);
		btn1.setText("分享");
		btn1.setGravity(Gravity.CENTER);
		btn1.setPadding(15, 15, 15, 15);
		btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Inside the listener, this is the anonymous class, so the outer Activity is
				// passed explicitly.
				oks.show(MainActivity.this); 
			}
		});
	}

}
