/*
 * The strong-reference tier of ImageCache: an LruCache whose capacity is counted in bitmap bytes,
 * which passes each removed bitmap to the soft-reference map.
 */
package com.lanlador.intelbus.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.lang.ref.SoftReference;

final class MemoryLruCache extends LruCache {
	final ImageCache owner;

	MemoryLruCache(ImageCache owner, int cacheSize) {
		super(cacheSize);
		this.owner = owner;
	}

	@Override
	protected final void entryRemoved(boolean evicted, Object url, Object oldBitmap, Object newBitmap) {
		String removeURL = (String) url;
		Bitmap removeBitmap = (Bitmap) oldBitmap;
		if (removeBitmap != null) {
			// 通过软引用缓存被第一缓存删除掉的图片
			ImageCache.softCache.put(removeURL, new SoftReference(removeBitmap));
		}
	}

	@Override
	protected final int sizeOf(Object url, Object bitmap) {
		Bitmap currentBitmap = (Bitmap) bitmap;
		if (currentBitmap != null) {
			// Bytes are row bytes times height. For example, a 100x100 ARGB_8888 bitmap has 400
			// row bytes, so it counts as 40000.
			return currentBitmap.getRowBytes() * currentBitmap.getHeight();
		}
		return 0;
	}
}
