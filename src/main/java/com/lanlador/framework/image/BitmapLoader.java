package com.lanlador.framework.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanlador.framework.util.HashUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片加载（在后台线程调用）
 */
public final class BitmapLoader {

    private BitmapLoader() {
    }

    /**
     * Downloads and decodes the image; null when the URL is empty, the download fails or the
     * data is no image.
     */
    public static Bitmap loadBitmap(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        InputStream in = null;
        try {
            in = open(url);
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Like loadBitmap(url), but keeps the downloaded file in cacheDir under the hash of the URL
     * and decodes that file on later calls without downloading again.
     */
    public static Bitmap loadBitmap(String url, String cacheDir) {
        if (url == null || url.length() == 0) {
            return null;
        }
        File file = new File(cacheDir, HashUtil.hash(url.getBytes()));
        if (!file.exists()) {
            InputStream in = null;
            OutputStream out = null;
            try {
                file.getParentFile().mkdirs();
                in = open(url);
                out = new FileOutputStream(file);
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
                close(out);
                out = null;
                file.delete();
                return null;
            } finally {
                close(in);
                close(out);
            }
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    private static InputStream open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        return conn.getInputStream();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                // nothing left to do
            }
        }
    }
}
