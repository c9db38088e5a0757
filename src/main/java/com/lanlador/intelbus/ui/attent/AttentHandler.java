/*
 * Handler that applies UI updates to AttentActivity's ad banner according to message code. 4657
 * moves the pager to currentAdIndex modulo the number of ad views. 4658 puts the bitmap from obj
 * on the dot at index arg1. 4656 redraws the dot indicators for the selected page arg1. Any
 * exception is logged and ignored.
 */
package com.lanlador.intelbus.ui.attent;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.lanlador.intelbus.R;

final class AttentHandler extends Handler {
    final AttentActivity attentActivity;

    AttentHandler(AttentActivity activity) {
        attentActivity = activity;
    }

    @Override
    public final void handleMessage(final Message message) {
        try {
            switch (message.what) {
            case 4657:
                // Skipped when there are no ad views, because the modulo would divide by zero.
                // Example: index 7 with 3 views selects page 1.
                if (attentActivity.adViews.size() != 0) {
                    attentActivity.adPager.setCurrentItem(attentActivity.currentAdIndex
                            % attentActivity.adViews.size());
                }
                break;
            case 4658:
                attentActivity.dots[message.arg1].setImageBitmap((Bitmap)message.obj);
                break;

            case 4656:
                for (int i = 0; i < attentActivity.adViews.size(); i++) {
                    ImageView dotImgView = (ImageView) attentActivity.dotLayout
                            .findViewWithTag("ivPos" + i);
                    // The dot at arg1 gets dot_normal and every other dot gets dot_selected. Dots
                    // are found by the tags "ivPos0", "ivPos1" and so on, one for each ad view.
                    if (i == message.arg1) {
                        dotImgView.setImageResource(R.drawable.dot_normal);
                    } else {
                        dotImgView.setImageResource(R.drawable.dot_selected);
                    }
                }
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AttentActivity", e.toString());
        }
        super.handleMessage(message);
    }
}
