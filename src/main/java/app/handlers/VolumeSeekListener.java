/*
 * Seek bar listener on the New screen that sets the music stream volume to the bar's progress.
 */
package app.handlers;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.selneria.IPTV24BD.New;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final New activity;

    public VolumeSeekListener(New screen) {
        this.activity = screen;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        AudioManager audioManager = this.activity.audioManager;
        if (audioManager != null) {
            // Progress is used directly as the volume index, so the whole bar maps onto the stream
            // only when its maximum equals the stream's maximum; flags 0 show no system volume UI.
            // The fromUser flag is ignored, so progress set from code also changes the volume.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
