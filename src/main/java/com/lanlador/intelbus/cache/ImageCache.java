/*
 * Keeps decoded bitmaps in memory in two tiers held in static fields: a byte-bounded LRU cache of
 * strong references, and a small map of soft references that receives whatever the LRU drops.
 * Creating an instance builds both tiers, so the static get and put need an instance to exist
 * first. A hit in the soft tier moves the bitmap back into the LRU.
 */
package com.lanlador.intelbus.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public final class ImageCache {
	private static LruCache lruCache;
	static LinkedHashMap softCache;

	public ImageCache(Context context) {
		int memClass = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
		// 硬引用缓存区间
		int cacheSize = 1024 * 1024 * memClass / 4;
		lruCache = new MemoryLruCache(this, cacheSize);
		// 软引用缓存
		softCache = new SoftCacheMap(this);
	}

	public static Bitmap get(String url) {
		Bitmap bitmap;
		synchronized (lruCache) {
			bitmap = (Bitmap) lruCache.get(url);
			if (bitmap != null) {
				// 移动到"队尾"
				lruCache.remove(url);
				// The remove above also fires MemoryLruCache.entryRemoved, which stores a soft
				// reference to this bitmap in the soft tier.
				lruCache.put(url, bitmap);
				return bitmap;
			}
		}

		synchronized (softCache) {
			SoftReference bitmapSoftReference = (SoftReference) softCache.get(url);
			if (bitmapSoftReference != null) {
				bitmap = (Bitmap) bitmapSoftReference.get();
				if (bitmap != null) {
					// 添加第一缓存
					lruCache.put(url, bitmap);
					// Once promoted, the bitmap is dropped from the soft tier so it is held in
					// only one place.
					softCache.remove(url);
					return bitmap;
				} else {
					// 删除空引用
					softCache.remove(url);
				}
			}
		}

		// A miss in both tiers returns null. ImageTask then falls back to the disk cache and the
		// network.
		return null;
	}

	/**
	 * 添加图片到缓冲区
	 * @see android.support.v4.util.LruCache#put(java.lang.Object, java.lang.Object)
	 * 
	 * @param url
	 * @param bitmap
	 */
	public static void put(String url, Bitmap bitmap) {
		// Null bitmaps are skipped because LruCache rejects null values.
		if (bitmap != null) {
			synchronized (lruCache) {
				lruCache.put(url, bitmap);
			}
		}
	}
}
