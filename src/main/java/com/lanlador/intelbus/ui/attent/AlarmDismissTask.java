package com.lanlador.intelbus.ui.attent;

import java.util.TimerTask;

/**
 * Timer task that stops the alarm's vibration and sound
 */
 class AlarmDismissTask extends TimerTask {
	final AlarmActivityDialog owner;

	AlarmDismissTask(AlarmActivityDialog paramAlramView) {
		super();
		this.owner = paramAlramView;
	}

	/**
	 * Runs on the Timer thread. The player is stopped and released only while it is playing.
	 */
	@Override
	public final void run() {

		// stop the vibrator
		if (this.owner.vibrator != null)
			this.owner.vibrator.cancel();

		// stop the music/sounds
		if (this.owner.player != null && this.owner.player.isPlaying()) {
			this.owner.player.stop();
			this.owner.player.release();
		}
	}
}
