/*
 * Screen that shows one image resource under a title, both taken from the launching intent's
 * "title" and "res_id" extras. The back button closes it through ImageCloseClickListener.
 */
package com.lanlador.intelbus.ui.utilpage;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.ui.ExActivity;

public class PublicImageActivity extends ExActivity {
	private String title;
	private int imageResId;

	/**
	 * Each extra is read only if present, so without extras the title stays empty and the image
	 * resource id stays 0.
	 */
	public PublicImageActivity() {
		this.title = "";
		this.imageResId = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_page);
		ImageView backButton = (ImageView) findViewById(R.id.img_back_btn);
		TextView titleView = (TextView) findViewById(R.id.txt_title);
		ImageView imageView = (ImageView) findViewById(R.id.img_view);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("title"))
				this.title = extras.getString("title");
			if (extras.containsKey("res_id")) {
				this.imageResId = extras.getInt("res_id");
			}
		}
		titleView.setText(this.title);
		backButton.setOnClickListener(new ImageCloseClickListener(this));
		imageView.setImageResource(this.imageResId);
	}
}
