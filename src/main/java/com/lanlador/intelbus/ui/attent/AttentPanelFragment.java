/*
 * Shows a city name and day and night weather lines restored from stored preferences, above an
 * embedded weather web page, and starts AttentPanelWeatherTask lookups for the account's city. The
 * view is inflated once and then reused: later onCreateView calls detach the cached view from its
 * old parent and return it. A lookup starts on first creation when the account has a city name, on
 * every resume, and on each onAccountLoaded callback while a city name is set. onDestroy
 * unregisters the listener and writes the three texts back so the next creation shows them.
 */
package com.lanlador.intelbus.ui.attent;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.MessageListener;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.CityInfo;
import com.lanlador.intelbus.net.ApiClient;

/**
 * Shows the stored city and day/night weather text plus an embedded weather page. It is registered
 * as a MessageListener, so onAccountLoaded can start a new lookup.
 */
public class AttentPanelFragment extends Fragment implements View.OnClickListener,
	MessageListener {

	boolean weatherLoaded;
	ApiClient netService;
	private LocalRecordDao settingsStore;
	/**
	 * Kept across onCreateView calls. Null means the views, listeners and web page have not been
	 * set up yet.
	 */
	private View rootView = null;

	private WebView weatherWebView;
	TextView cityText;
	TextView dayWeatherText;
	TextView nightWeatherText;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle extras = this.getActivity().getIntent().getExtras();
		
		if(rootView != null)
		{
			// A view can have only one parent, so the cached view is removed from its old
			// container before it is returned again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if ( parent != null )
				parent.removeView(rootView);
		}
		else{
			netService = AppEnvService.getInstance().netClient;
			settingsStore = AppEnvService.getInstance().messageStore;
			rootView = inflater.inflate(R.layout.attent_panel, null);
			View view = rootView;

			cityText = (TextView) view.findViewById(R.id.cityText);
			cityText.setOnClickListener(this);
			dayWeatherText = (TextView) view.findViewById(R.id.dayWeatherText);
			nightWeatherText = (TextView) view.findViewById(R.id.nightWeatherText);

			// Each text falls back to a built-in default when nothing has been stored under its
			// key yet.
			cityText.setText(settingsStore.getStringPref("cityName", "长沙"));
			dayWeatherText.setText(settingsStore.getStringPref("dayWeather", "白:阴 17°C"));
			nightWeatherText.setText(settingsStore.getStringPref("nightWeather", "夜:阴 13°C"));
			
			this.weatherWebView = ((WebView) view.findViewById(R.id.weatherWeb));
			weatherWebView.loadUrl("http://203.0.113.10:8806/public/uuWeal/uuWeal.html");
			WebSettings webSettings = weatherWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
			weatherWebView.setInitialScale(100);
			weatherWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			weatherWebView.getSettings().setLoadWithOverviewMode(true);
			// The page is served from the WebView cache when a copy exists and is fetched from the
			// network otherwise.
			weatherWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			weatherWebView.setWebViewClient(new AttentPanelWebViewClient(this));
			
			if (AppEnvService.getInstance().accountInfo.hasCityName())
			{
				AppEnvService.getInstance().accountInfo.getCityName();
				new AttentPanelWeatherTask(this, this.getActivity()).execute(new String[]{ AppEnvService.getInstance().accountInfo.getCityName() }); 
			}
			// Registered only in the first-creation branch, which matches the single removal in
			// onDestroy.
			AppEnvService.getInstance().addMessageListener(this);
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		AppEnvService.getInstance().removeMessageListener(this);
		// Saves whatever the three text views currently show, so the next onCreateView restores
		// the same city and weather lines.
		settingsStore.setStringPref("cityName", cityText.getText().toString());
		settingsStore.setStringPref("dayWeather", dayWeatherText.getText().toString());
		settingsStore.setStringPref("nightWeather", nightWeatherText.getText().toString());
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Any tap on the city text opens the screen registered under this key with no extra data.
		com.lanlador.intelbus.core.UiEnvService.startActivity(55, null);
	}

	@Override
	public final void onAccountLoaded(CityInfo city) {
		if (AppEnvService.getInstance().accountInfo.hasCityName())
		{
			AppEnvService.getInstance().accountInfo.getCityName();
			new AttentPanelWeatherTask(this, this.getActivity()).execute(new String[]{ AppEnvService.getInstance().accountInfo.getCityName() }); 
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		AppEnvService.getInstance().accountInfo.getCityName();
		// Unlike the other two lookups, this one runs on every resume without checking
		// hasCityName.
		new AttentPanelWeatherTask(this, this.getActivity()).execute(new String[]{ AppEnvService.getInstance().accountInfo.getCityName() });
	}

}
