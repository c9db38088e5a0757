/*
 * Builds the About page: the title bar and the installed version name with a V prefix. It also
 * attaches click listeners to four rows: WebsiteClickListener, AboutFeedbackClickListener,
 * UpdateCheckClickListener and CallDialogClickListener, each built with this activity. onDestroy
 * and onPause only defer to the base class.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

//关于我们
public class MineInfoAboutActivity extends ExActivity {
	private static String TAG = "MineInfoAboutActivity";
	private TextView versionText;
	private RelativeLayout clearCacheLayout;
	ApiClient apiService ;
	private TextView checkUpdateText;// 判断是否更新
	private RelativeLayout rateLayout;// 访问网站
	private RelativeLayout licenseLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_info_about);
		
		((TextView)findViewById(R.id.msTextInfo)).setText("关于我们");
		((ImageView)findViewById(R.id.msRIm_back)).setOnClickListener(new AboutBackListener(this));
		
		versionText = (TextView) findViewById(R.id.versionInfo);
		// The field clearCacheLayout holds the callDial view and gets CallDialogClickListener,
		// while licenseLayout holds privacyView and gets AboutFeedbackClickListener.
		clearCacheLayout = (RelativeLayout) findViewById(R.id.callDial);
		checkUpdateText = (TextView) findViewById(R.id.checkUpdate);
		rateLayout = (RelativeLayout) findViewById(R.id.websiteView);
		licenseLayout = (RelativeLayout) findViewById(R.id.privacyView);
		
		//访问网站点击监听器
		rateLayout.setOnClickListener(new WebsiteClickListener(this));
		licenseLayout.setOnClickListener(new AboutFeedbackClickListener(this));
		
		// versionName comes from AppEnvService, so a value of 2.1 displays as V2.1, and a null
		// value displays as Vnull through string concatenation.
		versionText.setText("V"+AppEnvService.getInstance().versionName);
		//点击检测监听器
		checkUpdateText.setOnClickListener(new UpdateCheckClickListener(this));
		clearCacheLayout.setOnClickListener(new CallDialogClickListener(this));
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
