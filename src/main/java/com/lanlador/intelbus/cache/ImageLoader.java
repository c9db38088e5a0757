/*
 * Shows a remote image in an ImageView. On a memory hit the bitmap is applied at once. On a miss
 * the view is tagged with the URL and queued in pendingViews; when batching is on, every queued
 * view gets an ImageTask on a fixed thread pool, and each task's result comes back through an
 * ImageHandler. The single shared instance owns the memory and disk caches that the tasks read and
 * fill.
 */
package com.lanlador.intelbus.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageLoader {
	private static ImageLoader instance;
	/** 图片内存缓存 */
	ImageCache memoryCache;
	/** 图片磁盘缓存 */
	DiskCache diskCache;
	/** 执行图片加载任务的线程池 */
	private ExecutorService executor;
	/** 是否立即为待加载视图提交图片加载任务 */
	private boolean batchEnabled = true;
	/** 待加载图片的视图(以视图的hashCode为键) */
	private Map pendingViews;

	private ImageLoader(Context context) {
		this.memoryCache = new ImageCache(context);
		this.diskCache = new DiskCache();
		// There is one thread per processor plus one; for example, 4 cores give 5 threads.
		this.executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1);
		this.pendingViews = new HashMap();
	}

	public static ImageLoader getInstance(Context context) {
		// The instance is created lazily from the first context passed in, and later contexts are
		// ignored.
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	/**
	 * 加载图片到imageView
	 * @param url 图片地址
	 * @param imageView 需要显示图片的ImageView对象
	 */
	public final void display(String url, ImageView imageView) {
		Bitmap rawBitmap = this.memoryCache.get(url);
		if (rawBitmap != null) {
			// 更新视图标记，使该视图之前未完成的加载任务不再覆盖此图片
			imageView.setTag(url);
			// 设置图片
			imageView.setImageBitmap(rawBitmap);
		} else {
			synchronized (pendingViews) {
				// 以地址作为视图标记，加载完成时据此判断视图是否仍需要该图片
				imageView.setTag(url);
				// The key is the view's hash code as a string, so a view queued twice keeps one
				// entry, and that entry carries its latest tag.
				pendingViews.put(Integer.toString(imageView.hashCode()), imageView);
			}

			if (this.batchEnabled) {
				// 为所有待加载视图提交加载任务，并清空待加载列表
				synchronized (pendingViews) {
					for (ImageView view : (Collection<ImageView>) pendingViews.values()) {
						if (view != null && view.getTag() != null) {
							String tag = (String) view.getTag();
							// The handler captures the tag at submit time and compares it with the
							// view's current tag when the bitmap arrives.
							ImageHandler handler = new ImageHandler(this, tag, view);
							this.executor.submit(new ImageTask(this, handler, tag));
						}
					}
					// Clearing after submitting means each queued view gets exactly one task per
					// batch.
					pendingViews.clear();
				}
			}
		}
	}
}
