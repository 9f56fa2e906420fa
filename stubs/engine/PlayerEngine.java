// Stand-in for Media3's ExoPlayer: it decodes and renders nothing. It fetches the media item's URI
// over HTTP on a worker thread and reports buffering, ready and playing, or the error, to its listeners.
package engine;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArrayList;

import media.MediaItem;
import media.PlaybackError;
import media.PlayerListener;
import q0.o_2;

public class PlayerEngine {
    /** The player's listeners; {@code a} adds one. */
    public static final class ListenerSet extends CopyOnWriteArrayList<PlayerListener> {
        public void a(PlayerListener listener) {
            add(listener);
        }
    }

    /** Audio focus as held by a player that is never interrupted: it lets play whenever asked. */
    public static final class FocusManager {
        /** Returns 1 (play when ready) when asked to play, else -1 (do not play). */
        public int updateFocus(int playbackState, boolean playWhenReady) {
            return playWhenReady ? 1 : -1;
        }
    }

    /** Playback info: {@code m} is the reason playback is suppressed, 0 for none. */
    public static final class PlaybackInfo {
        public int m;
    }

    public final ListenerSet E = new ListenerSet();
    public final FocusManager focusManager = new FocusManager();
    public PlaybackInfo z0_3 = new PlaybackInfo();
    public float volume = 1.0f;

    private final Looper looper = Looper.myLooper();
    private final Handler handler = new Handler(looper);
    private final String userAgent;
    private MediaItem mediaItem;
    private int playbackState = 1;
    private boolean playWhenReady;
    private boolean released;

    public PlayerEngine(o_2 builder) {
        userAgent = builder.d.factory.dataSourceFactory.httpFactory.w;
    }

    public void verifyThread() {
        if (Looper.myLooper() != looper) {
            throw new IllegalStateException("called off the thread that made this player");
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    /** Whether the player plays as soon as it is ready. */
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    private boolean isPlaying() {
        return playbackState == 3 && playWhenReady && z0_3.m == 0;
    }

    public void setMediaItem(MediaItem item) {
        verifyThread();
        mediaItem = item;
    }

    public void setPlayWhenReady(boolean play) {
        verifyThread();
        updatePlayWhenReady(focusManager.updateFocus(playbackState, play), 1, play);
    }

    public void updatePlayWhenReady(int command, int reason, boolean play) {
        boolean wasPlaying = isPlaying();
        playWhenReady = play && command != -1;
        for (PlayerListener listener : E) {
            listener.onPlayWhenReadyChanged(reason, playWhenReady);
        }
        reportPlaying(wasPlaying);
    }

    public void setVolume(float volume) {
        verifyThread();
        this.volume = volume;
        for (PlayerListener listener : E) {
            listener.onVolumeChanged(volume);
        }
    }

    /** Buffers the current item: state 2, then 3 once its URI answered, or an error. */
    public void prepare() {
        verifyThread();
        final MediaItem item = mediaItem;
        setPlaybackState(2);
        new Thread(() -> {
            IOException failure = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(item.uri).openConnection();
                connection.setRequestProperty("User-Agent", userAgent);
                if (connection.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + item.uri);
                }
                try (InputStream in = connection.getInputStream()) {
                    in.readAllBytes();
                }
            } catch (IOException e) {
                failure = e;
            }
            IOException error = failure;
            handler.post(() -> {
                // A reply for an item that was replaced, or for a released player, is dropped.
                if (released || mediaItem != item) {
                    return;
                }
                if (error == null) {
                    setPlaybackState(3);
                    return;
                }
                setPlaybackState(1);
                PlaybackError playbackError = new PlaybackError(error);
                for (PlayerListener listener : E) {
                    listener.onPlayerErrorChanged(playbackError);
                    listener.onPlayerError(playbackError);
                }
            });
        }, "PlayerEngine:load").start();
    }

    public void release() {
        verifyThread();
        released = true;
        playbackState = 1;
        playWhenReady = false;
        E.clear();
    }

    private void setPlaybackState(int state) {
        boolean wasPlaying = isPlaying();
        playbackState = state;
        for (PlayerListener listener : E) {
            listener.onPlaybackStateChanged(state);
        }
        reportPlaying(wasPlaying);
    }

    private void reportPlaying(boolean wasPlaying) {
        boolean playing = isPlaying();
        if (playing != wasPlaying) {
            for (PlayerListener listener : E) {
                listener.onIsPlayingChanged(playing);
            }
        }
    }
}
