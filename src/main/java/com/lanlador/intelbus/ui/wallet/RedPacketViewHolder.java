/*
 * Caches one red-packet row's seven text views; RedPacketAdapter stores it as the row view's tag
 * to skip repeated lookups.
 */
package com.lanlador.intelbus.ui.wallet;

import android.widget.TextView;

final class RedPacketViewHolder {
	TextView timeText;
	TextView codeText;
	TextView amountText;
	TextView infoText;
	TextView addressText;
	TextView typeText;
	TextView statusText;
	final RedPacketAdapter adapter;

	RedPacketViewHolder(RedPacketAdapter adapter) {
		this.adapter = adapter;
	}

}
