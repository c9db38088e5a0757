/*
 * Thread that loads each URL in order with PinyinUtil.loadBitmap into the app's image directory.
 * It posts each result as message 4658 with the URL's index in arg1, so the handler sets the
 * bitmap on the matching dot.
 */
package com.lanlador.intelbus.ui.attent;

import android.graphics.Bitmap;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.cache.PinyinUtil;

final class AttentImageLoadThread extends Thread {
    final AttentActivity activity;
    private Object[] urls;

    AttentImageLoadThread(AttentActivity activity, Object[] urls) {
        super();
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.urls.length; i++) {
            Bitmap bitmap = PinyinUtil.loadBitmap((String) this.urls[i],
            		AppEnvService.getInstance().imageDir);

            this.activity.handler.sendMessage(this.activity.handler.obtainMessage(4658,
                    i, 0, bitmap));
        }
    }
}
