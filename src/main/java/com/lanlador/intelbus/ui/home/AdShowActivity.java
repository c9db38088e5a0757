/*
 * Shows queued advertisement images one at a time. onCreate copies the items from
 * AppEnvService.pendingItems, sets the image view and starts AdDelayTask to drive switching.
 * AdImageHandler and the skip and click listeners work on the shared currentIndex, autoPlay and
 * paused fields. When a started screen returns result code 65793, the user goes to the map home if
 * a stored token exists and to login otherwise.
 */
package com.lanlador.intelbus.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.framework.util.HashUtil;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.AdInfo;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.net.BusApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告展示页
 */
public class AdShowActivity extends Activity {
	// 广告页
	private ApiClient apiClient;
	ImageView adImage;
	private TextView skipButton;
	int currentIndex = 0;
	
	List<AdInfo> adList;
	
	Boolean autoPlay = true;
	private int switchInterval = 1000;
	int displayDuration = 3000;
	Boolean paused = false;
	
	
	/**
	 * Created with this activity at field initialisation and later shared with AdClickListener,
	 * which needs it cast to AdImageHandler.
	 */
	Handler handler = new AdImageHandler( this );
	
	@Override
    protected void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		// Only this result code triggers routing; any other result goes straight to the default
		// handling.
		if( 65793 == resultCode ){
			// A token counts only when account info exists, the token is non-null and it has at
			// least one character.
			if( AppEnvService.getInstance().accountInfo != null && AppEnvService.getInstance().accountInfo.getToken() != null && AppEnvService.getInstance().accountInfo.getToken().length() > 0 ){
				// 直接进入地图首页
				UiEnvService.getInstance().startActivity( 6, null );
			}else{
				// 进入登陆界面
				Bundle bundle = new Bundle();
				bundle.putInt( "go_act", 0 );
				UiEnvService.getInstance().startActivity( 1, bundle );
			}
		}
		super.onActivityResult( requestCode, resultCode, intent );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setContentView( R.layout.ad_page );

		apiClient = new BusApiClient();
		skipButton = (TextView) findViewById( R.id.shipText );
		// The first image is decoded from imageDir plus the hash of the first ad's URL bytes, so
		// this needs at least one pending ad; decodeFile returns null for a missing file, leaving
		// the view blank.
		adImage = (ImageView) findViewById(R.id.adImage);

		// 初始化ad_info_list
		adList = new ArrayList();
		// Items go into a new list, so later additions to or removals from pendingItems do not
		// change what this screen shows.
		for (int i = 0; i < AppEnvService.getInstance().pendingItems.size(); i++) {
			adList.add( AppEnvService.getInstance().pendingItems.get( i ) );
		}

		// 设置跳过
		skipButton.setOnClickListener( new SkipClickListener( this ) );

		// 初始化广告图片
		adImage.setImageBitmap( BitmapFactory.decodeFile( AppEnvService.getInstance().imageDir + "/"
				+ HashUtil.hash( adList.get( currentIndex ).getImageUrl().getBytes() ) ) );

		// 设置广告图片点击事件
		adImage.setOnClickListener( new AdClickListener( (AdImageHandler) handler ) );

		// 自动延时切换
		new AdDelayTask( this, this ).execute();
	}
}
