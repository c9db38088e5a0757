/*
 * Rewinds the MediaPlayer to the start when playback completes, so the same player plays the beep
 * from the beginning next time.
 */
package com.lanlador.intelbus.ui.mine;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

final class QRBeepCompletionListener  implements OnCompletionListener {
	QRBeepCompletionListener(QRScanActivity activity) {
		this.activity = activity;
	}

	final QRScanActivity activity;

	@Override
	public final void onCompletion(MediaPlayer mediaPlayer) {
		mediaPlayer.seekTo(0);
	}

}
