package com.lanlador.intelbus.cache;

import android.content.Context;

import com.lanlador.intelbus.core.AppEnvService;

import java.io.File;

/**
 * Clears the caches on the user's request (the "clear cache" row of the More screen).
 */
public final class CacheManager {

	/**
	 * Deletes the cached pictures in imageDir, where DiskCache and the advert download keep them.
	 */
	public static void clearImageCache(Context context) {
		deleteFiles(new File(AppEnvService.getInstance().imageDir));
	}

	/**
	 * Deletes the files in the app's cache directory.
	 */
	public static void clearFileCache(Context context) {
		deleteFiles(context.getCacheDir());
	}

	private static void deleteFiles(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteFiles(file);
			}
			file.delete();
		}
	}
}
