package com.lanlador.intelbus.util;

import com.lanlador.intelbus.cache.CacheUtil;
import com.lanlador.intelbus.core.AppEnvService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads the advert package, a zip, and unpacks it for the splash advert (RootActivity,
 * AdShowActivity). The entry named "AdList" is the advert list as JSON and is kept under the
 * CacheUtil key "AdList"; every other entry is a picture, named by the hash of its address as the
 * advert screens expect, and goes to imageDir.
 */
public final class ZipLoader {

	private static final String AD_LIST = "AdList";

	public static void cacheAdvert(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15 * 1000);
		conn.setReadTimeout(30 * 1000);
		File dir = new File(AppEnvService.getInstance().imageDir);
		dir.mkdirs();
		ZipInputStream zip = new ZipInputStream(conn.getInputStream());
		try {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				if (entry.isDirectory()) {
					continue;
				}
				// Only the file name counts; folders inside the zip are ignored.
				String name = new File(entry.getName()).getName();
				if (AD_LIST.equals(name)) {
					ByteArrayOutputStream text = new ByteArrayOutputStream();
					copy(zip, text);
					CacheUtil.putString(AD_LIST, text.toString("UTF-8"),
							AppEnvService.getInstance().context);
				} else {
					OutputStream out = new FileOutputStream(new File(dir, name));
					try {
						copy(zip, out);
					} finally {
						out.close();
					}
				}
			}
		} finally {
			zip.close();
			conn.disconnect();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
