/*
 * Dispatches clicks from the player screen's controls by kind, acting on the New instance and, for
 * playback kinds, on its PlayerEngine. Kind 0 and the default kind adjust play-when-ready through
 * the engine's focus manager, and 1 and 2 step to the neighbouring channel. Kind 3 closes the
 * screen, 4 toggles fullscreen, 5 switches category tabs, 6 shows or hides the controls, 7 retries
 * the current channel, 8 toggles the resize mode and 9 toggles mute. Kinds 3, 4, 5 and 7 skip
 * New.resetHideTimer, 6 calls it only when showing the controls, and every other kind calls it.
 */
package app.handlers;

import android.view.View;
import android.widget.Toast;

import com.selneria.IPTV24BD.New;
import com.selneria.IPTV24BD.R;

import engine.PlayerEngine;

public final class ControlClickListener implements View.OnClickListener {
    // selects which player control this listener serves
    public final int kind;
    public final New player;

    public ControlClickListener(New screen, int i) {
        this.kind = i;
        this.player = screen;
    }

    @Override
    public final void onClick(View view) {
        New activity;
        PlayerEngine engine;
        switch (kind) {
            case 0:
                activity = player;
                engine = activity.player;
                // Without an engine the click only resets the hide timer.
                if (engine != null) {
                    engine.verifyThread();
                    int state = engine.getPlaybackState();
                    // The focus manager turns the current state and a true flag into a command;
                    // the second argument is 1 when that command is 1 and 2 otherwise, so a
                    // command of 0 or -1 passes 2.
                    int command = engine.focusManager.updateFocus(state, true);
                    engine.updatePlayWhenReady(command, command != 1 ? 2 : 1, true);
                }
                New.resetHideTimer(activity);
                return;
            case 1:
                activity = player;
                // The neighbour index is passed without clamping here, so at position 0 this
                // passes -1, and on the last channel kind 2 passes the list size.
                activity.playChannel(New.currentPosition - 1);
                New.resetHideTimer(activity);
                return;
            case 2:
                activity = player;
                activity.playChannel(New.currentPosition + 1);
                New.resetHideTimer(activity);
                return;
            case 3:
                activity = player;
                activity.finish();
                return;
            case 4:
                activity = player;
                activity.setFullscreen(!activity.isFullscreen);
                return;
            case 5:
                activity = player;
                activity.allTab.setBackgroundResource(R.drawable.tab_button_default);
                activity.banglaTab.setBackgroundResource(R.drawable.tab_button_default);
                activity.englishTab.setBackgroundResource(R.drawable.tab_button_default);
                activity.hindiTab.setBackgroundResource(R.drawable.tab_button_default);
                activity.kidsTab.setBackgroundResource(R.drawable.tab_button_default);
                activity.sportsTab.setBackgroundResource(R.drawable.tab_button_default);
                view.setBackgroundResource(R.drawable.tab_button_active);
                // The tab is matched by id; a view with none of the six ids still turns active,
                // but selectedCategory keeps its previous value.
                if (view.getId() == R.id.cat_all) {
                    activity.selectedCategory = "All";
                } else if (view.getId() == R.id.cat_bangla) {
                    activity.selectedCategory = "bangla";
                } else if (view.getId() == R.id.cat_english) {
                    activity.selectedCategory = "english";
                } else if (view.getId() == R.id.cat_hindi) {
                    activity.selectedCategory = "hindi";
                } else if (view.getId() == R.id.cat_kids) {
                    activity.selectedCategory = "kids";
                } else if (view.getId() == R.id.cat_sports) {
                    activity.selectedCategory = "sports";
                }
                activity.applyCategoryFilter();
                return;
            case 6:
                activity = player;
                // Hiding also removes the pending hideRunnable so it cannot fire after the
                // controls are already gone; showing restarts the timer instead.
                if (activity.controlsContainer.getVisibility() == View.VISIBLE) {
                    activity.controlsContainer.setVisibility(View.GONE);
                    activity.overlayView.setVisibility(View.GONE);
                    activity.volumeSeekBar.setVisibility(View.GONE);
                    activity.hideHandler.removeCallbacks(activity.hideRunnable);
                } else {
                    activity.controlsContainer.setVisibility(View.VISIBLE);
                    activity.overlayView.setVisibility(View.VISIBLE);
                    activity.volumeSeekBar.setVisibility(View.VISIBLE);
                    New.resetHideTimer(activity);
                }
                return;
            case 7:
                activity = player;
                activity.infoLayout.setVisibility(View.GONE);
                activity.playerView.setVisibility(View.VISIBLE);
                // Switches back from the info layout shown after a playback error before asking
                // for the same position again.
                activity.playChannel(New.currentPosition);
                return;
            case 8:
                activity = player;
                if (activity.isAspectFill) {
                    // In media3's PlayerView, resize mode 0 is fit and 3 is fill, matching the
                    // toast text.
                    activity.playerView.setResizeMode(0);
                    activity.isAspectFill = false;
                    Toast.makeText(activity, "Aspect Ratio: FIT", Toast.LENGTH_SHORT).show();
                } else {
                    activity.playerView.setResizeMode(3);
                    activity.isAspectFill = true;
                    Toast.makeText(activity, "Aspect Ratio: FILL", Toast.LENGTH_SHORT).show();
                }
                New.resetHideTimer(activity);
                return;
            case 9:
                activity = player;
                engine = activity.player;
                if (engine != null) {
                    engine.verifyThread();
                    // Any volume above zero mutes, and unmuting always restores 1.0 rather than
                    // the earlier level, so 0.4 goes to 0 and then to 1.0.
                    if (engine.volume > 0.0f) {
                        activity.player.setVolume(0.0f);
                        Toast.makeText(activity, "Muted", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.player.setVolume(1.0f);
                        Toast.makeText(activity, "Unmuted", Toast.LENGTH_SHORT).show();
                    }
                }
                New.resetHideTimer(activity);
                return;
            default:
                activity = player;
                engine = activity.player;
                if (engine != null) {
                    engine.verifyThread();
                    int currentState = engine.getPlaybackState();
                    // Same step as kind 0, but with a false flag and a fixed second argument of 1.
                    engine.updatePlayWhenReady(engine.focusManager.updateFocus(currentState, false), 1, false);
                }
                New.resetHideTimer(activity);
                return;
        }
    }
}
