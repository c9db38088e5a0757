/*
 * Shows the cached ad image on the UI thread when message 0x101 arrives, then makes the image
 * clickable. The file is found by hashing the current ad's image URL, the same naming that
 * RootActivity.hasCachedAd checks.
 */
package com.lanlador.intelbus.ui.home;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.lanlador.framework.util.HashUtil;
import com.lanlador.intelbus.core.AppEnvService;

final class AdImageHandler extends Handler {
    final AdShowActivity activity;

    AdImageHandler(AdShowActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public final void handleMessage( Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0x101:
                // decodeFile returns null if the file is missing or unreadable, which leaves the
                // view without a bitmap.
                this.activity.adImage
                        .setImageBitmap(BitmapFactory
								.decodeFile(AppEnvService.getInstance().imageDir
                                        + "/"
                                        + HashUtil.hash((activity.adList
                                                .get(activity.currentIndex)
                                                .getImageUrl()).getBytes())));
                this.activity.adImage.setOnClickListener(new AdClickListener(
                        this));
                break;
        }
    }
}
