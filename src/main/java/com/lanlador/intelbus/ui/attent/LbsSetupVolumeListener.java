/*
 * Seek bar listener that sets the notification stream volume to the bar's progress and plays a
 * sample sound. It acts only on changes made by the user, so setting the progress from code leaves
 * the volume alone. Touch start and stop are ignored.
 */
package com.lanlador.intelbus.ui.attent;

import android.media.AudioManager;
import android.widget.SeekBar;

final class LbsSetupVolumeListener implements SeekBar.OnSeekBarChangeListener {
    final LbsSetupActivity activity;

    LbsSetupVolumeListener(LbsSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar,
            final int progress,
            final boolean fromUser) {
        if (fromUser) {
            activity.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
                    progress,
                    AudioManager.FLAG_PLAY_SOUND);
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }


}
