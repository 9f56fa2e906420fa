/*
 * Player listener for the New screen that reacts to three events and leaves every other callback
 * empty. The playback state drives the loading spinner, and the playing flag swaps the play and
 * pause buttons. A player error replaces the video with the info layout and schedules
 * autoPlayRunnable on autoPlayHandler after one second. The views it changes are the same ones
 * that DelayedUiTask and ControlClickListener switch back.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.selneria.IPTV24BD.New;

import java.util.List;

import media.AudioSettings;
import media.CommandSet;
import media.DeviceDetails;
import media.MediaDetails;
import media.MediaEntry;
import media.PlaybackError;
import media.PlaybackPosition;
import media.PlaybackSettings;
import media.PlayerListener;
import media.SelectionSettings;
import media.TrackSet;
import media.VideoDimensions;

import text.SubtitleCues;

public final class PlayerStateListener implements PlayerListener {
    public final New activity;

    public PlayerStateListener(New screen) {
        this.activity = screen;
    }

    @Override
    public final void onRepeatModeChanged(int i) {}

    @Override
    public final void onPlaybackStateChanged(int i) {
        New screen = activity;
        // state 2 means the player is buffering
        if (i == 2) {
            // Every state other than 2 hides the spinner, so it never stays up once buffering
            // ends.
            screen.loadingProgress.setVisibility(View.VISIBLE);
        } else {
            screen.loadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackError error) {}

    @Override
    public final void onSuppressionReasonChanged(int i) {}

    @Override
    public final void onPlaybackSettingsChanged(PlaybackSettings settings) {}

    @Override
    public final void onAudioSettingsChanged(AudioSettings settings) {}

    @Override
    public final void onLoadingChanged(boolean z) {}

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {}

    @Override
    public final void onSelectionSettingsChanged(SelectionSettings settings) {}

    @Override
    public final void onAudioSessionIdChanged(int i) {}

    @Override
    public final void onShuffleModeChanged(boolean z) {}

    @Override
    public final void onRenderedFirstFrame() {}

    @Override
    public final void onSkipSilenceChanged(boolean z) {}

    @Override
    public final void onPlayerError(PlaybackError error) {
        New screen = activity;
        // Hides the video and shows the info layout, the same pair of views that
        // ControlClickListener kind 7 and DelayedUiTask's retry kind switch back.
        screen.playerView.setVisibility(View.GONE);
        screen.infoLayout.setVisibility(View.VISIBLE);
        screen.loadingProgress.setVisibility(View.GONE);
        Handler handler = screen.autoPlayHandler;
        if (handler != null) {
            // Removing first keeps at most one retry pending, so a burst of errors schedules a
            // single run 1000 ms after the last one.
            handler.removeCallbacks(screen.autoPlayRunnable);
            screen.autoPlayHandler.postDelayed(screen.autoPlayRunnable, 1000);
        }
    }

    @Override
    public final void onDeviceDetailsChanged(DeviceDetails details) {}

    @Override
    public final void onVideoDimensionsChanged(VideoDimensions dimensions) {}

    @Override
    public final void onCueListChanged(List list) {}

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {}

    @Override
    public final void onMediaEntryTransition(MediaEntry entry, int i) {}

    @Override
    public final void onPlayWhenReadyChanged(int i, boolean z) {}

    @Override
    public final void onVolumeChanged(float f) {}

    @Override
    public final void onPositionDiscontinuity(int i, PlaybackPosition oldPosition, PlaybackPosition newPosition) {}

    @Override
    public final void onTracksChanged(TrackSet tracks) {}

    @Override
    public final void onSubtitleCues(SubtitleCues cues) {}

    @Override
    public final void onMediaDetailsChanged(MediaDetails details) {}

    @Override
    public final void onIsPlayingChanged(boolean z) {
        New screen = activity;
        ImageView imageView = screen.btnPause;
        // Nothing changes until both buttons exist; while playing only pause shows, otherwise only
        // play shows.
        if (imageView != null && screen.btnPlay != null) {
            if (z) {
                imageView.setVisibility(View.VISIBLE);
                screen.btnPlay.setVisibility(View.GONE);
                return;
            }
            imageView.setVisibility(View.GONE);
            screen.btnPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCommandsChanged(CommandSet commands) {}
}
