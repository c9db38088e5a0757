package com.lanlador.intelbus.cache;

import android.content.Context;

import java.io.FileOutputStream;

/**
 * Small text values kept as private app files named by their key (for example "AdList", the
 * advert list as JSON).
 */
public final class CacheUtil {

	/**
	 * The stored text, or "" when the key has no file yet.
	 */
	public static String getString(String key, Context context) {
		return FileUtil.readFile(key, context);
	}

	public static void putString(String key, String value, Context context) throws Exception {
		FileOutputStream out = context.openFileOutput(key, Context.MODE_PRIVATE);
		try {
			out.write(value.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
