/*
 * Main tabbed screen. onCreate reads notice extras, builds four tabs from parallel arrays of
 * fragment classes, icons and titles, and registers a notification listener with the shared
 * database. It then re-adds notification fences for active station alarms and schedules a delayed
 * message on uiHandler. The back key first closes the site info card on the nearby map before
 * deferring to UiEnvService.handleBack. The listener added in onCreate is removed in onDestroy, so
 * the two must stay paired.
 */
package com.lanlador.intelbus.ui.home;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.map.widget.BusSiteInfoCardLayout;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExFragmentActivity;
import com.lanlador.intelbus.ui.attent.AttentPanelFragment;
import com.lanlador.intelbus.ui.mine.MineMenuFragment;
import com.lanlador.intelbus.ui.near.NearMapFragment;
import com.lanlador.intelbus.ui.surround.NearbyMapFragment;
import com.lanlador.intelbus.widget.MyFragmentTabHost;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

public class HomeActivity extends ExFragmentActivity
{
	private ApiClient apiClient;
	private LocalRecordDao locationStore;	

	// 系统消息通知
	AlertDialog.Builder dialogBuilder2;
	NotificationManager notificationManager;

	/**
	 * Pattern "E" gives the abbreviated weekday name in the Chinese locale; the instance is static
	 * and shared by all HomeActivity objects.
	 */
	static final SimpleDateFormat weekFormat = new SimpleDateFormat("E",
			Locale.CHINA);

	private LayoutInflater inflater;
	private boolean showAttentTab;
	private String noticeType;

	private AudioManager audioManager;

	private boolean isReady = false;	

	private Timer refreshTimer = new Timer();

	public MyFragmentTabHost tabHost;
	// 底部tab
	Class fragmentClasses[] = new Class[] { NearMapFragment.class,
			NearbyMapFragment.class, AttentPanelFragment.class,
			MineMenuFragment.class };
	int tabIconsNormal[] = new int[] { R.drawable.tabicon_near,
			R.drawable.tabicon_surround, R.drawable.tabicon_ufuli,
			R.drawable.tabicon_mine, };
	int tabIconsSelected[] = new int[] { R.drawable.tabicon_near_selected,
			R.drawable.tabicon_surround_selected,
			R.drawable.tabicon_ufuli_selected, R.drawable.tabicon_mine_selected, };
	/**
	 * Titles double as tab tags: onKeyDown finds the map fragment by the tag "附近", so renaming the
	 * first title breaks that lookup.
	 */
	String tabTitles[] = new String[] { "附近", "周边", "U福利", "我的" };

	private List pendingItems = new ArrayList();
	int maxCount = 100;

	/**
	 * Public so other screens can post to it; the login activities send what 0 with obj 0 or 3
	 * when login is cancelled.
	 */
	public Handler uiHandler = new HomeHandler( this );

	private final LocalNoticeListener noticeListener = new LocalNoticeListener( this );

	public HomeActivity()
	{
		super( 1, false );
	}

	/**
	 * For each active arrival alarm, adds a fence to the shared database using latitude, longitude
	 * and distance parsed from the alarm's text values. The label is line name followed by station
	 * name, e.g. line "12路" and station "火车站" give "12路火车站". Text that does not parse throws
	 * NumberFormatException and stops the loop.
	 */
	static void recreateNotifications()
	{
		List arrivalCares = AppEnvService.getInstance().messageStore
				.findActiveUpDownStationCares();

		// With no active alarms nothing is added or printed.
		if (arrivalCares.size() != 0) {
			for (int i = 0; i < arrivalCares.size(); i++) {
				AppEnvService
				.getInstance()
				.database
				.addNotifyFence(
						Double.valueOf(
								((BusAlarm) arrivalCares.get(i)).getLat())
								.doubleValue(),
								Double.valueOf(
										((BusAlarm) arrivalCares.get(i)).getLon())
										.doubleValue(),
										Float.valueOf(
												((BusAlarm) arrivalCares.get(i))
												.getDistance()).floatValue(),
												((BusAlarm) arrivalCares.get(i))
												.getLineName()
												+ ((BusAlarm) arrivalCares.get(i))
												.getStationName());
			}
			System.out.println("recreate a notify");
		}
	}

	public final void showTabHost() {
		tabHost.setVisibility(View.VISIBLE);
	}	

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// These services and the notice extras are handled before super.onCreate, so the screen
		// with id 121 is launched before the tabs exist.
		apiClient = AppEnvService.getInstance().netClient;
		locationStore = AppEnvService.getInstance().messageStore;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("fromnotice")) {
			// The extra's value picks noticeType; any other value leaves it unset but still
			// launches the screen.
			if (bundle.get("fromnotice").equals("fromnotice")) {
				noticeType = "fromnotice";
			}
			if (bundle.get("fromnotice").equals("notice_normal")) {
				noticeType = "notice_normal";
			}
			UiEnvService.getInstance().startActivity(121, bundle);
		}

		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_host);

		// 初始化布局插孔
		inflater = LayoutInflater.from( this );

		// 获取tabHost，并且设置FragmentManager
		tabHost = (MyFragmentTabHost) findViewById( android.R.id.tabhost );
		tabHost.setup( this, getSupportFragmentManager() );

		// 添加Fragment
		int count = fragmentClasses.length;
		for( int i = 0; i < count; i++ ){
			// 获取tabSpec
			View tabView = inflater.inflate( R.layout.tab_item_indicator, null );
			ImageView icon = (ImageView) tabView.findViewById( R.id.icon );
			TextView title = (TextView) tabView.findViewById( R.id.title );

			// Tab 0 starts in the selected style with green text and the others in the normal
			// style with grey text, matching the default current tab below.
			if( i != 0 ){
				icon.setImageResource( tabIconsNormal[i] );
				title.setText( tabTitles[i] );
				title.setTextColor( Color.parseColor( "#797777" ) );
			}else{
				icon.setImageResource( tabIconsSelected[i] );
				title.setText( tabTitles[i] );
				title.setTextColor( Color.parseColor( "#078F5F" ) );
			}

			TabHost.TabSpec tabSpec = null;
			tabSpec = tabHost.newTabSpec( tabTitles[i] ).setIndicator( tabView );
			// The widget child for index i exists only after addTab, so its background is set in
			// the same iteration, after adding.
			tabHost.addTab( tabSpec, fragmentClasses[i] );

			// 设置背景
			tabHost.getTabWidget().getChildAt( i ).setBackgroundResource( R.drawable.tabhost_indicator_bg_custom );
		}

		// Index 2 is the AttentPanelFragment tab in fragmentClasses.
		if( showAttentTab ){
			tabHost.setCurrentTab( 2 );
		}else{
			tabHost.setCurrentTab( 0 );
		}

		tabHost.setOnTabChangedListener( new TabChangeListener( this ) );

		dialogBuilder2 = new AlertDialog.Builder( this );
		dialogBuilder2.setTitle( "此功能正在建设中..." );
		dialogBuilder2.setIcon( R.drawable.ic_launcher );
		dialogBuilder2.setCancelable( true );

		// 设置消息通知
		notificationManager = (NotificationManager) getSystemService( Context.NOTIFICATION_SERVICE );

		// 消息回调
		AppEnvService.getInstance().database.addNotifyListener(noticeListener);
		// 重新生成通知
		recreateNotifications();

		// 4分钟后发送定时消息
		uiHandler.sendEmptyMessageDelayed( 1, 240 * 1000 );

		// 声音
		audioManager = (AudioManager) getSystemService( Context.AUDIO_SERVICE );

	}

	@Override
	public boolean onKeyDown( int keyCode, KeyEvent kvent )
	{
		// If the site card is hidden, the key goes to UiEnvService.handleBack and falls back to
		// the default only when that returns false. A visible card is hidden, the tab bar is shown
		// and the key is consumed.
		if( keyCode == KeyEvent.KEYCODE_BACK ){
			NearMapFragment mapFragment = (NearMapFragment) getSupportFragmentManager().findFragmentByTag( "附近" );
			BusSiteInfoCardLayout siteCard = mapFragment.getMapLayout().getInfoCard();
			if( siteCard.getVisibility() == View.GONE ){
				return UiEnvService.getInstance().handleBack( this, 0, true ) ? true : super.onKeyDown( keyCode, kvent );
			}
			siteCard.setVisibility( View.GONE );

			showTabHost();
			return true;
		}
		return super.onKeyDown( keyCode, kvent );
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// Mirrors the registration in onCreate so the shared database stops calling into this
		// destroyed activity.
		AppEnvService.getInstance().database.removeNotifyListener( noticeListener );
		super.onDestroy();
	}
}
