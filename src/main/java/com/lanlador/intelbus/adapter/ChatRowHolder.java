package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern, for avatar and message text.
 *
 */

final class ChatRowHolder {

    /**
     * Serves both chat layouts; each must have avatar_image_view and text_view ids.
     */
    ImageView avatar;
    TextView messageText;

}
