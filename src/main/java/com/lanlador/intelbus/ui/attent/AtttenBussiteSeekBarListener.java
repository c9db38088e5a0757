/*
 * Seek bar listener that sets the notification stream volume to the bar's progress and plays a
 * sample sound. It acts only on changes made by the user, so calling setProgress from code does
 * not change the volume. Touch start and stop are ignored.
 */
package com.lanlador.intelbus.ui.attent;

import android.media.AudioManager;
import android.widget.SeekBar;

final class AtttenBussiteSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final AtttenBussiteSetUpDetailActivity activity;

    AtttenBussiteSeekBarListener(AtttenBussiteSetUpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    final public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            activity.audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, progress,
                    AudioManager.FLAG_PLAY_SOUND);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

}
