package com.lanlador.intelbus.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanlador.framework.util.HashUtil;
import com.lanlador.intelbus.core.AppEnvService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Second tier of ImageLoader: pictures as files in imageDir, named by the hash of their address
 * (the naming the advert screens use too). Past MAX_SIZE bytes the least recently used files go.
 */
final class DiskCache {
	private static final long MAX_SIZE = 10 * 1024 * 1024;

	private File fileFor(String url) {
		return new File(AppEnvService.getInstance().imageDir, HashUtil.hash(url.getBytes()));
	}

	/**
	 * The picture stored for url, or null. A hit marks the file as recently used.
	 */
	public final Bitmap get(String url) {
		File file = fileFor(url);
		if (!file.exists()) {
			return null;
		}
		file.setLastModified(System.currentTimeMillis());
		return BitmapFactory.decodeFile(file.getPath());
	}

	/**
	 * Stores the picture as PNG; a failed write leaves no partial file.
	 */
	public final void put(Bitmap bitmap, String url) {
		File file = fileFor(url);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			file.delete();
			return;
		}
		trim(file.getParentFile());
	}

	private void trim(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		long size = 0;
		for (File f : files) {
			size += f.length();
		}
		// Oldest first.
		Arrays.sort(files, new LastModifiedComparator(this));
		for (int i = 0; i < files.length && size > MAX_SIZE; i++) {
			size -= files[i].length();
			files[i].delete();
		}
	}
}
