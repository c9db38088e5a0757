/*
 * Delivers a loaded bitmap to an ImageView on the handler's thread. It applies the bitmap only
 * while the view's tag still equals this handler's URL, so a view that was re-tagged for another
 * URL is not overwritten by a late result.
 */
package com.lanlador.intelbus.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageHandler extends Handler {
	final ImageLoader loader;
	String url;
	ImageView view;

	public ImageHandler(ImageLoader loader, String url, ImageView view) {
		this.loader = loader;
		this.url = url;
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		System.out.println("ImageLoad : image down  complex!!!");
		// The tag is non-null here because ImageLoader.display tags every view before it queues a
		// task for it.
		if (view.getTag().equals(url) && msg.obj != null) {
			Bitmap raw = (Bitmap) msg.obj;
			view.setImageBitmap(raw);
		}
	}
}
