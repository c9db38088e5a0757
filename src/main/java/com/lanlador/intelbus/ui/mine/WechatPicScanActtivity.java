/*
 * Shows the WeChat official account picture screen, with a grey 扫描微信公众号 title and a return icon
 * handled by WechatPicBackListener.
 */
package com.lanlador.intelbus.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

/**
 * 微信公众号图片
 */
public class WechatPicScanActtivity extends ExActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wechat_pic_scan);
		TextView titleText = (TextView) findViewById(R.id.return_title);
		titleText.setText("扫描微信公众号");
		titleText.setTextColor(Color.parseColor("#757575"));
		ImageView imageView = (ImageView) findViewById(R.id.return_icon);
		imageView.setOnClickListener(new WechatPicBackListener(this));
	}

}
