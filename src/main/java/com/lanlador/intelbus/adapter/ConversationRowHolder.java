package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder pattern, for image, title and subtitle.
 *
 */

final class ConversationRowHolder {

	/**
	 * Filled once per conversation_row view; lastMessage is the subtitle view.
	 */
	ImageView avatar;
	TextView title;
	TextView lastMessage;
}
