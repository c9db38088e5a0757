/*
 * Background job that finds one URL's bitmap by checking the memory cache, then the disk cache,
 * then the network. It fills the faster caches with whatever it finds and posts any non-null
 * result to the handler.
 */
package com.lanlador.intelbus.cache;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Callable;

final class ImageTask implements Callable {
	final ImageLoader loader;
	private String url;
	private Handler handler;

	public ImageTask(ImageLoader loader, Handler handler, String url) {
		this.loader = loader;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public final Object call() {
		Message msg = new Message();

		// 依次从内存缓存、磁盘缓存、网络获取图片
		Bitmap rawBitmap = this.loader.memoryCache.get(this.url);
		if (rawBitmap == null) {
			rawBitmap = this.loader.diskCache.get(this.url);
			if (rawBitmap == null) {
				rawBitmap = NetworkImageFetcher.fetch(this.url);
				if (rawBitmap != null) {
					// A network result is written to both disk and memory, so the next request for
					// this URL is served from an earlier tier.
					this.loader.diskCache.put(rawBitmap, this.url);
					this.loader.memoryCache.put(this.url, rawBitmap);
				}
			} else {
				this.loader.memoryCache.put(this.url, rawBitmap);
			}
		}

		msg.obj = rawBitmap;

		// Nothing is sent when all three sources fail, so the view keeps its current image.
		if (msg.obj != null)
			this.handler.sendMessage(msg);

		// The URL becomes the Future's value.
		return this.url;
	}
}
