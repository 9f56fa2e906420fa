/*
 * Runnable for delayed work on the player screen; depending on kind, it either hides the on-screen
 * controls or retries playback of the current channel.
 */
package app.handlers;

import android.view.View;

import androidx.media3.ui.PlayerView;

import com.selneria.IPTV24BD.New;

public final class DelayedUiTask implements Runnable {
    // 0 hides the player controls, otherwise retries the current channel
    public final int kind;
    public final New activity;

    public DelayedUiTask(New screen, int i) {
        this.kind = i;
        this.activity = screen;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                New screen = activity;
                View controls = screen.controlsContainer;
                // Each view is null-checked separately, so a layout that is only partly built
                // still has whatever exists hidden.
                if (controls != null) {
                    controls.setVisibility(View.GONE);
                }
                View overlay = screen.overlayView;
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
                View seekBar = screen.volumeSeekBar;
                if (seekBar != null) {
                    seekBar.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                New current = activity;
                // The task can run after the screen has started closing, so it does nothing on a
                // finishing or destroyed activity.
                if (!current.isFinishing() && !current.isDestroyed()) {
                    View info = current.infoLayout;
                    if (info != null) {
                        info.setVisibility(View.GONE);
                    }
                    PlayerView playerView = current.playerView;
                    if (playerView != null) {
                        playerView.setVisibility(View.VISIBLE);
                    }
                    // Replays the same index held in New.currentPosition rather than moving to
                    // another channel.
                    current.playChannel(New.currentPosition);
                    return;
                }
                return;
        }
    }
}
