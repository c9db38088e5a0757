/*
 * Click handler for the image page's back button; it simply finishes PublicImageActivity.
 */
package com.lanlador.intelbus.ui.utilpage;

import android.view.View;

/**
 * PublicImageActivity.class
 * 图片页返回事件
 * 
 */
final class ImageCloseClickListener implements View.OnClickListener {
	final PublicImageActivity activity;

	ImageCloseClickListener(PublicImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
