/*
 * Lets the user pick a city. LoadCityListTask fills a SearchResultAdapter, and taps go to
 * CityItemClickListener. The header shows the account's current city and, when a last location is
 * stored, an address reverse-geocoded by Baidu's GeoCoder through CityGeoCodeListener. Until the
 * account has a city name, every key press is swallowed with a prompt.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.SearchResultAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

public class SelectCityActivity extends ExActivity {
	/**
	 * Attached to the list before loading starts, so the list stays empty until LoadCityListTask
	 * supplies results.
	 */
	SearchResultAdapter cityAdapter;

	private ListView cityListView;

	/**
	 * Created only when a last location exists; onDestroy releases it only in that case.
	 */
	private GeoCoder geoCoder;

	private ImageView locateIcon;

	ApiClient apiService;

	TextView currentCityText;
	TextView locationText;

	private View.OnClickListener backClickListener = new SelectCityClickListener(
			this);

	private android.widget.AdapterView.OnItemClickListener cityItemClickListener = new CityItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.apiService = AppEnvService.getInstance().netClient;

		setContentView(R.layout.activity_select_city);
		TextView titleText = (TextView) findViewById(R.id.return_title);
		titleText.setText("选择城市");
		// 返回键
		locateIcon = (ImageView) findViewById(R.id.return_icon);
		// The return icon is forced visible only when no city is set; otherwise its layout
		// visibility stands. Clicks go to SelectCityClickListener.
		if (AppEnvService.getInstance().accountInfo.hasCityName() == false) {
			locateIcon.setVisibility(View.VISIBLE);
		}
		locateIcon.setOnClickListener(backClickListener);
		cityListView = (ListView) findViewById(R.id.city_list);
		cityListView.setOnItemClickListener(cityItemClickListener);
		this.cityAdapter = new SearchResultAdapter(SelectCityActivity.this);
		cityListView.setAdapter(cityAdapter);

		currentCityText = (TextView) findViewById(R.id.current_response);
		locationText = (TextView) findViewById(R.id.current_address);
		currentCityText
				.setText(AppEnvService.getInstance().accountInfo.getCityName());

		GisCoord loc = AppEnvService.getInstance().database.getLastLocation();

		if (loc != null) {
			geoCoder = GeoCoder.newInstance();
			CityGeoCodeListener listener = new CityGeoCodeListener(this);
			geoCoder.setOnGetGeoCodeResultListener(listener);
			ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
			// LatLng takes latitude first, matching getLat and then getLon.
			reverseGeoCodeOption.location(new LatLng(loc.getLat(), loc.getLon()));
			geoCoder.reverseGeoCode(reverseGeoCodeOption);
		} else {
			// Without a stored location no geocode request is made, and this text stays.
			locationText.setText("无当前位置信息");
		}

		LoadCityListTask loader = new LoadCityListTask(this, this);
		loader.execute();
	}

	@Override
	protected void onDestroy() {
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Returning true consumes the event. Back and every other key only show 请选择城市 until a city
	 * name is set; after that, keys get default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 未选择城市时拦截按键并提示
		if (AppEnvService.getInstance().accountInfo.hasCityName() == false) {
			UiEnvService.showTipMessage(this, "请选择城市");
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
