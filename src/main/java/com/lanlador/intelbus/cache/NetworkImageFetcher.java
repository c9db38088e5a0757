package com.lanlador.intelbus.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Third tier of ImageLoader: downloads and decodes a picture.
 */
final class NetworkImageFetcher {

	/**
	 * The decoded picture, or null when the download or the decoding fails.
	 */
	static Bitmap fetch(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(15 * 1000);
			InputStream in = conn.getInputStream();
			try {
				// SkipInputStream lets the decoder skip over data a slow stream has not sent yet.
				return BitmapFactory.decodeStream(new SkipInputStream(in));
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
