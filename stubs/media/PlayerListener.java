// Stand-in for Media3's Player.Listener: the events a player reports.
package media;

import java.util.List;

import text.SubtitleCues;

/**
 * Each method here is abstract, so implementers must override all of them; Media3's
 * Player.Listener gives every method an empty default.
 */
public interface PlayerListener {
    void onRepeatModeChanged(int mode);

    void onPlaybackStateChanged(int state);

    void onPlayerErrorChanged(PlaybackError error);

    void onSuppressionReasonChanged(int reason);

    void onPlaybackSettingsChanged(PlaybackSettings settings);

    void onAudioSettingsChanged(AudioSettings settings);

    void onLoadingChanged(boolean loading);

    void onSurfaceSizeChanged(int width, int height);

    void onSelectionSettingsChanged(SelectionSettings settings);

    void onAudioSessionIdChanged(int id);

    void onShuffleModeChanged(boolean enabled);

    void onRenderedFirstFrame();

    void onSkipSilenceChanged(boolean enabled);

    void onPlayerError(PlaybackError error);

    void onDeviceDetailsChanged(DeviceDetails details);

    void onVideoDimensionsChanged(VideoDimensions dimensions);

    void onCueListChanged(List cues);

    void onDeviceVolumeChanged(int volume, boolean muted);

    void onMediaEntryTransition(MediaEntry entry, int reason);

    void onPlayWhenReadyChanged(int reason, boolean playWhenReady);

    void onVolumeChanged(float volume);

    void onPositionDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition);

    void onTracksChanged(TrackSet tracks);

    void onSubtitleCues(SubtitleCues cues);

    void onMediaDetailsChanged(MediaDetails details);

    void onIsPlayingChanged(boolean playing);

    void onCommandsChanged(CommandSet commands);
}
