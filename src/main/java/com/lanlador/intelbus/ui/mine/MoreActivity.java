/*
 * Runs the More screen, whose three rows are handled by the activity's own onClick. One row clears
 * the image and file caches; the other two open screens through UiEnvService codes. Clearing the
 * caches posts a MoreToastRunnable to the handler half a second later, and the back icon uses
 * MoreBackListener.
 */
package com.lanlador.intelbus.ui.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.CacheManager;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.ui.ExActivity;

/**
 * 更多页面
 */
public class MoreActivity extends ExActivity implements View.OnClickListener {
	private LinearLayout cacheRow;
	private LinearLayout aboutRow;
	private LinearLayout feedbackRow;
	/**
	 * Created with the no-looper constructor while the activity is constructed, so it binds to the
	 * main thread's looper and posted runnables run on the UI thread. MoreMessageCallback handles
	 * its messages.
	 */
	private Handler handler = new Handler(new MoreMessageCallback(this));

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_cache: {
			// 删除图片缓存
			CacheManager.clearImageCache(this);
			CacheManager.clearFileCache(this);
			// Both caches are cleared synchronously before this post, so the runnable fires 500 ms
			// after clearing finishes.
			handler.postDelayed(new MoreToastRunnable(this), 500);
			break;
		}
		case R.id.more_about_us: {
			// Codes 60 and 135 go unchanged to UiEnvService.startActivity with no extra data.
			UiEnvService.startActivity(60, null);
			break;
		}
		case R.id.more_feedback: {
			UiEnvService.startActivity(135, null);
			break;
		}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		cacheRow = (LinearLayout) this.findViewById(R.id.more_cache);
		aboutRow = (LinearLayout) this.findViewById(R.id.more_about_us);
		feedbackRow = (LinearLayout) this.findViewById(R.id.more_feedback);
		cacheRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		TextView titleText = (TextView) findViewById(R.id.return_title);
		titleText.setText("更多");
		titleText.setTextColor(Color.parseColor("#777576"));
		ImageView imageView = (ImageView) findViewById(R.id.return_icon);
		imageView.setOnClickListener(new MoreBackListener(this));
	}
}
