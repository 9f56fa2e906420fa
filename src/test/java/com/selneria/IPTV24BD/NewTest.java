/*
 * Robolectric tests for the player screen New. Each test first loads the channel list through
 * MainActivity, then opens New with an Intent carrying the grid "position", because the player
 * works on the lists the main screen filled. Tests steer the stub server as MainActivityTest does
 * and count its logged requests; the activity controller is kept so a test can drive the
 * lifecycle.
 */
package com.selneria.IPTV24BD;

import static com.selneria.IPTV24BD.MainActivityTest.startLoaded;
import static com.selneria.IPTV24BD.MainActivityTest.titles;
import static com.selneria.IPTV24BD.MainActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.app.UiModeManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import engine.PlayerEngine;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewTest {
    /**
     * Set by open(), so a test can pause, stop and destroy the same activity instance.
     */
    ActivityController<New> controller;

    @Before
    public void startServer() throws Exception {
        // A throwaway instance only to run the shared setup: it starts the server and sets the
        // latest version to 23.
        new MainActivityTest().startServer();
    }

    /** Opens the player from the main screen's grid once the list has loaded. */
    New open(int position) {
        // The player screen reads the channel lists this load fills, so it cannot be opened before
        // them.
        MainActivity main = startLoaded();
        controller = Robolectric.buildActivity(New.class, new Intent(main, New.class).putExtra("position", position)).setup();
        return controller.get();
    }

    static long requests(String part) {
        // Matches by substring, so a path counts whichever client name precedes it in the log
        // entry.
        return StubServer.log.stream().filter(line -> line.contains(part)).count();
    }

    @Test
    public void playsTheChannelAtThePosition() {
        New screen = open(4);
        assertEquals("Sports 1", screen.titleView.getText().toString());
        // Waits for the player to report state 3; after that the spinner is gone and only the
        // pause button shows.
        waitFor(() -> screen.player.getPlaybackState() == 3);
        assertEquals(View.GONE, screen.loadingProgress.getVisibility());
        assertEquals(View.VISIBLE, screen.btnPause.getVisibility());
        assertEquals(View.GONE, screen.btnPlay.getVisibility());
        // One token request with the channel title URL-encoded (space as %20), then one fetch of
        // the stream path built from the same title.
        assertEquals(1, requests("IPTV24BD/2.3 /app_stream_new.php?password=YOUR_PASSWORD&api_type=token&api_stream=Sports%201"));
        assertEquals(1, requests("PlayerApp/2.3 /live/Sports%201.m3u8"));
    }

    @Test
    public void refusedOrFailedStreamShowsTheErrorView() throws Exception {
        // The token host now expects another password, so the token is refused; the server's
        // message reaches the toast and the error view replaces the player.
        StubServer.data.getJSONObject("passwords").put("streams.example", "changed");
        New screen = open(0);
        waitFor(() -> screen.infoLayout.getVisibility() == View.VISIBLE);
        assertEquals("Access Denied \nServer: Invalid password", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.playerView.getVisibility());
        assertEquals(View.GONE, screen.btnPause.getVisibility());
        StubServer.data.remove("passwords");
        // Retry hides the error view at once; with the passwords gone, the next attempt fails
        // again and the view returns with the spinner hidden.
        screen.retryButton.performClick();
        assertEquals(View.GONE, screen.infoLayout.getVisibility());
        waitFor(() -> screen.infoLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.loadingProgress.getVisibility());
    }

    @Test
    public void channelChangesWrapAtBothEnds() {
        New screen = open(0);
        screen.btnPrevious.performClick();
        // Previous from the first of six channels wraps to index 5, and Next from 5 wraps back to
        // 0.
        assertEquals(5, New.currentPosition);
        assertEquals("City Info", screen.titleView.getText().toString());
        screen.btnNext.performClick();
        assertEquals(0, New.currentPosition);
        // DPAD_UP steps back like Previous and CHANNEL_DOWN steps forward like Next.
        screen.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null);
        assertEquals(5, New.currentPosition);
        screen.onKeyDown(KeyEvent.KEYCODE_CHANNEL_DOWN, null);
        assertEquals(0, New.currentPosition);
        shadowOf(screen.channelGrid).performItemClick(3);
        assertEquals("Kids Fun", screen.titleView.getText().toString());
    }

    @Test
    public void tabsFilterThePlayerGrid() {
        New screen = open(0);
        screen.sportsTab.performClick();
        assertEquals(List.of("Sports 1"), titles(New.filteredChannels));
        assertEquals(1, screen.channelGrid.getAdapter().getCount());
        assertEquals(R.drawable.tab_button_active, shadowOf(screen.sportsTab.getBackground()).getCreatedFromResId());
        screen.allTab.performClick();
        assertEquals(6, screen.channelGrid.getAdapter().getCount());
        // Choosing All in the player also leaves the main screen's filtered list at all six
        // channels.
        assertEquals(6, MainActivity.filteredChannels.size());
    }

    @Test
    public void controlsActOnThePlayer() {
        New screen = open(0);
        waitFor(() -> screen.player.getPlaybackState() == 3);
        PlayerEngine player = screen.player;
        screen.btnPause.performClick();
        assertFalse(player.getPlayWhenReady());
        screen.btnPlay.performClick();
        assertTrue(player.getPlayWhenReady());
        // DPAD_CENTER and ENTER toggle play and pause like the buttons do.
        screen.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, null);
        assertFalse(player.getPlayWhenReady());
        screen.onKeyDown(KeyEvent.KEYCODE_ENTER, null);
        assertTrue(player.getPlayWhenReady());
        screen.btnMute.performClick();
        assertEquals("Muted", ShadowToast.getTextOfLatestToast());
        // Mute sets the engine volume to 0, and pressing again restores it to 1.
        assertEquals(0.0f, player.volume, 0);
        screen.btnMute.performClick();
        assertEquals(1.0f, player.volume, 0);
        screen.aspectButton.performClick();
        assertEquals("Aspect Ratio: FILL", ShadowToast.getTextOfLatestToast());
        // The first press sets resize mode 3 and names it FILL; the second press moves on to mode
        // 0.
        assertEquals(3, screen.playerView.getResizeMode());
        screen.aspectButton.performClick();
        assertEquals(0, screen.playerView.getResizeMode());
        screen.btnFullscreen.performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.side_list).getVisibility());
        screen.btnFullscreen.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.side_list).getVisibility());
        screen.volumeSeekBar.setProgress(4);
        // Seek bar progress maps one to one onto the music stream volume: progress 4 gives volume
        // 4.
        assertEquals(4, screen.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        screen.btnClose.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tapTogglesTheControlsWhichHideAfterFourSeconds() {
        New screen = open(0);
        screen.playerView.performClick();
        // Controls start visible, so the first tap hides them and the overlay, and the second tap
        // shows them again.
        assertEquals(View.GONE, screen.controlsContainer.getVisibility());
        assertEquals(View.GONE, screen.overlayView.getVisibility());
        screen.playerView.performClick();
        assertEquals(View.VISIBLE, screen.controlsContainer.getVisibility());
        assertEquals(View.VISIBLE, screen.volumeSeekBar.getVisibility());
        // The hide timer runs from the second tap: at 3900 ms the controls still show, and at 4000
        // ms they are gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(View.VISIBLE, screen.controlsContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, screen.controlsContainer.getVisibility());
    }

    @Test
    public void playerErrorRetriesAfterOneSecond() {
        // The stream at position 2 fails to play, so the error view appears after the first fetch.
        New screen = open(2);
        waitFor(() -> screen.infoLayout.getVisibility() == View.VISIBLE);
        assertEquals(1, requests("/live/hindi_cinema.m3u8"));
        // One second later the player view returns and the stream is fetched a second time; after
        // that fails too, the retry button triggers a third fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, screen.playerView.getVisibility());
        waitFor(() -> requests("/live/hindi_cinema.m3u8") == 2 && screen.infoLayout.getVisibility() == View.VISIBLE);
        screen.retryButton.performClick();
        waitFor(() -> requests("/live/hindi_cinema.m3u8") == 3);
    }

    @Test
    public void televisionStartsFullScreenAndTheLifeCycleReachesThePlayer() {
        UiModeManager uiMode = (UiModeManager) RuntimeEnvironment.getApplication().getSystemService(Context.UI_MODE_SERVICE);
        // In television UI mode the player opens full screen.
        shadowOf(uiMode).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        New screen = open(0);
        assertTrue(screen.isFullscreen);
        waitFor(() -> screen.player.getPlaybackState() == 3);
        PlayerEngine player = screen.player;
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.stop().destroy();
        // Destroy clears the activity's player field, and the engine kept from before is left in
        // state 1.
        assertNull(screen.player);
        assertTrue(player.E.isEmpty());
        assertEquals(1, player.getPlaybackState());
    }
}
