/*
 * Shows a web page in a WebView under a header title, both taken from the "url" and "title"
 * extras. PublicWebViewClient decides how links are followed, PublicWebChromeClient drives the
 * progress bar from load progress, and the back button closes the screen. The hardware back key
 * first walks the WebView's history.
 */
package com.lanlador.intelbus.ui.utilpage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

public class PublicWebActivity extends ExActivity {
	private WebView webView;
	private TextView titleView;
	private ImageView backButton;
	private String title;
	private String url;
	private WebSettings settings;
	private boolean active;
	/**
	 * Package-private so PublicWebChromeClient can show, fill, animate and hide the bar.
	 */
	ProgressBar progressBar;
	Animation progressAnimation;

	public PublicWebActivity() {
		this.title = "";
		this.url = null;
		this.active = true;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_page);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("title"))
				this.title = bundle.getString("title");
			if (bundle.containsKey("url")) {
				this.url = bundle.getString("url");
			}
		}
		this.backButton = (ImageView) findViewById(R.id.img_back_btn);
		this.webView = (WebView) findViewById(R.id.web_view);
		this.titleView = (TextView) findViewById(R.id.txt_title);
		this.titleView.setText(this.title);

		this.progressBar = ((ProgressBar) findViewById(R.id.progress));
		this.progressAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_progress);

		this.settings = this.webView.getSettings();
		this.settings.setJavaScriptEnabled(true);
		this.settings.setJavaScriptCanOpenWindowsAutomatically(true);
		this.settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Images fetched from the network are not loaded while this setting is true.
		this.settings.setBlockNetworkImage(true);
		this.settings.setDomStorageEnabled(true);

		this.webView.setWebViewClient(new PublicWebViewClient(this));
		this.webView.setWebChromeClient(new PublicWebChromeClient(this));

		this.backButton.setOnClickListener(new WebCloseClickListener(this));

		// Without a "url" extra nothing is loaded and the WebView stays empty.
		if (PublicWebActivity.this.url != null) {
			PublicWebActivity.this.webView.loadUrl(PublicWebActivity.this.url);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.active = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When the WebView has history, the key goes one page back and is consumed by returning
		// true; otherwise the superclass handles it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
			this.webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
