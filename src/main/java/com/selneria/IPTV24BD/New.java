/*
 * Runs a channel player screen: it copies the channel list and selected category from MainActivity
 * into static lists, filters them by category, and plays the channel at a list position. Playing a
 * channel updates the title and loading views, then sends a Volley request built from the
 * channel's stream name, with the response handled by callback objects built from this activity.
 * Remote keys move through filteredChannels via playChannel, with the static currentPosition as
 * the shared index. The tabs, the grid and the on-screen controls are wired to listener objects
 * that receive this activity. The player is built in onCreate, paused in onPause and released in
 * onDestroy.
 */
package com.selneria.IPTV24BD;

import G0.k_2;

import a1.e_2;

import listeners.ItemClickListener;

import app.handlers.ChannelGridAdapter;
import app.handlers.ControlClickListener;
import app.handlers.DelayedUiTask;
import app.handlers.PlayerStateListener;
import app.handlers.UpdateCheckRequest;
import app.handlers.VolumeSeekListener;

import app.dispatch.MultiCallback;

import com.android.volley.toolbox.Volley;

import callbacks.ErrorListener;

import compat.BaseActivity;

import engine.PlayerEngine;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.media3.ui.PlayerView;

import com.google.android.gms.internal.measurement.N2;
import com.google.android.gms.internal.measurement.b_2;

import java.util.ArrayList;
import java.util.HashMap;

import m0.a_2;

import q0.m_2;
import q0.o_2;

/**
 * Channel lists and position are static, so they belong to the class rather than to one instance
 * and outlive each activity.
 */
public class New extends BaseActivity {

    /**
     * Index into filteredChannels of the channel last passed to playChannel, after wrap-around;
     * the key handler steps from it by one.
     */
    public static int currentPosition = 0;

    /**
     * Each list holds one map per channel, read here through the keys category, stream_name and
     * title. onCreate replaces both lists with copies of MainActivity's lists, so adding or
     * removing items here leaves those lists unchanged, though the maps inside are the same
     * objects.
     */
    public static ArrayList<HashMap<String, String>> allChannels = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> filteredChannels = new ArrayList<>();

    public PlayerView playerView;
    public PlayerEngine player;
    public ImageView btnPause, btnPlay, btnMute, btnClose, btnPrevious, btnNext, btnFullscreen;
    public SeekBar volumeSeekBar;
    public GridView channelGrid;
    public View controlsContainer, overlayView;
    public TextView titleView;

    public TextView allTab, banglaTab, englishTab, hindiTab, kidsTab, sportsTab;

    public ProgressBar loadingProgress;
    public LinearLayout infoLayout;
    public Button retryButton;
    public ImageView aspectButton;
    public AudioManager audioManager;
    public ChannelGridAdapter channelAdapter;

    /**
     * Both handlers post to the main looper, so their tasks run on the UI thread that owns the
     * views.
     */
    public final Handler hideHandler = new Handler(Looper.getMainLooper());
    public final DelayedUiTask hideRunnable = new DelayedUiTask(this, 0);
    public boolean isLocked = false;
    public final Handler autoPlayHandler = new Handler(Looper.getMainLooper());
    public final DelayedUiTask autoPlayRunnable = new DelayedUiTask(this, 1);

    public String selectedCategory = "All"; // default category
    public boolean isFullscreen = false;
    /** True while the video fills the view (aspect FILL), false for FIT. */
    public boolean isAspectFill = false;

    /**
     * Cancels any pending hideRunnable first so only one is queued, then reposts it 4000 ms ahead
     * only while the controls are visible. With hidden or missing controls the timer stays
     * cancelled, and each call restarts the full four seconds.
     */
    public static void resetHideTimer(New activity) {
        activity.hideHandler.removeCallbacks(activity.hideRunnable);
        if (activity.controlsContainer != null && activity.controlsContainer.getVisibility() == View.VISIBLE) {
            activity.hideHandler.postDelayed(activity.hideRunnable, 4000);
        }
    }

    @SuppressLint("MissingInflatedId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every setup step runs in one try block; if any step throws, the rest is skipped, a toast
        // and a log entry show the error, and the fields assigned later stay unset.
        try{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Keeps the display awake while this window is showing, so the screen does not sleep
            // during playback.
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            setContentView(R.layout.activity_new);

            titleView = findViewById(R.id.title);
            btnClose = findViewById(R.id.btn_share);
            btnFullscreen = findViewById(R.id.btn_lock);
            btnPause = findViewById(R.id.btn_back);
            btnPlay = findViewById(R.id.btn_settings);
            btnMute = findViewById(R.id.btn_cast);
            btnPrevious = findViewById(R.id.btn_menu);
            btnNext = findViewById(R.id.btn_info);

            overlayView = findViewById(R.id.overlay_view);
            channelGrid = findViewById(R.id.channel_grid_overlay);
            playerView = findViewById(R.id.pv_view);

            // ExoPlayer setup
            String userAgent = "PlayerApp/2.3";
            // The fixed string is used only if the package lookup throws; otherwise the app's
            // versionName follows the slash, e.g. versionName 3.1 gives PlayerApp/3.1.
            try {
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                userAgent = "PlayerApp/" + pInfo.versionName;
            } catch (Exception ignored) {}

            // The user agent is stored on the HTTP factory, which is wrapped with this context
            // into the data source factory used by the media source factory below.
            e_2 httpFactory = new e_2(1);
            httpFactory.w = userAgent;
            httpFactory.u = true;
            b_2 dataSourceFactory = new b_2(this, httpFactory);

            o_2 builder = new o_2(this);
            z0.l_2 mediaSourceFactory = new z0.l_2(dataSourceFactory, new k_2());
            // Set the media source factory, then build the player
            a_2.j(!builder.r);
            builder.d = new m_2(mediaSourceFactory, 0);
            a_2.j(!builder.r);
            builder.r = true;
            player = new PlayerEngine(builder);
            playerView.setPlayer(player);

            // Add player listener from PlayerStateListener class
            player.E.a(new PlayerStateListener(this));

            // Controls overlay and volume bar
            controlsContainer = findViewById(R.id.controls_container);
            volumeSeekBar = findViewById(R.id.hint_progress);

            // Category tabs
            allTab = findViewById(R.id.cat_all);
            banglaTab = findViewById(R.id.cat_bangla);
            englishTab = findViewById(R.id.cat_english);
            hindiTab = findViewById(R.id.cat_hindi);
            kidsTab = findViewById(R.id.cat_kids);
            sportsTab = findViewById(R.id.cat_sports);

            loadingProgress = findViewById(R.id.loading_progress);
            infoLayout = findViewById(R.id.info_layout);
            retryButton = findViewById(R.id.btn_retry);
            aspectButton = findViewById(R.id.lock_button);

            // Copying happens before updateCategoryTabs and before any channel plays, because both
            // read these lists; a null source list leaves the empty default in place.
            if (MainActivity.allChannels != null) allChannels = new ArrayList<>(MainActivity.allChannels);
            if (MainActivity.filteredChannels != null) filteredChannels = new ArrayList<>(MainActivity.filteredChannels);
            if (MainActivity.selectedCategory != null) selectedCategory = MainActivity.selectedCategory;

            View.OnClickListener tabListener = new ControlClickListener(this, 5);

            allTab.setOnClickListener(tabListener);
            banglaTab.setOnClickListener(tabListener);
            englishTab.setOnClickListener(tabListener);
            hindiTab.setOnClickListener(tabListener);
            kidsTab.setOnClickListener(tabListener);
            sportsTab.setOnClickListener(tabListener);

            // channelAdapter is still null here, so the filter rebuilds filteredChannels without
            // notifying anything; the adapter is attached only after the list is filtered.
            updateCategoryTabs();

            channelAdapter = new ChannelGridAdapter(this, 1);
            channelGrid.setAdapter(channelAdapter);

            // Without extras no channel starts. With extras, a missing position key means 0, and
            // playChannel wraps an out-of-range value, e.g. 12 in a list of 10 becomes 0.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                currentPosition = bundle.getInt("position", 0);
                playChannel(currentPosition);
            }

            // Volume control setup
            audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            if (audioManager != null) {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volumeSeekBar.setMax(max);
                volumeSeekBar.setProgress(current);
            }

            volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

            playerView.setOnClickListener(new ControlClickListener(this, 6));
            // Retry button
            retryButton.setOnClickListener(new ControlClickListener(this, 7));

            aspectButton.setOnClickListener(new ControlClickListener(this, 8));
            btnMute.setOnClickListener(new ControlClickListener(this, 9));
            btnPause.setOnClickListener(new ControlClickListener(this, 10));
            btnPlay.setOnClickListener(new ControlClickListener(this, 0));
            btnPrevious.setOnClickListener(new ControlClickListener(this, 1));
            btnNext.setOnClickListener(new ControlClickListener(this, 2));
            btnClose.setOnClickListener(new ControlClickListener(this, 3));
            btnFullscreen.setOnClickListener(new ControlClickListener(this, 4));

            // Start in fullscreen on TV devices
            boolean isTelevision = false;
            try {
                UiModeManager uiModeManager =
                        (UiModeManager) getSystemService(UI_MODE_SERVICE);
                isTelevision = uiModeManager != null &&
                        uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
            } catch (Exception ignored) {}
            if (isTelevision) {
                setFullscreen(true);
            }

            // Each channel in the grid
            channelGrid.setOnItemClickListener(new ItemClickListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Crash caught: " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("NewActivityCrash", "Crash in onCreate", e);
        }
    }

    @Override
    public final void onDestroy() {
        // The player is released and then set to null. onKeyDown and onPause check
        // for null and do nothing afterwards.
        super.onDestroy();
        PlayerEngine exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.release();
            player = null;
        }
        // Removing the pending autoplay task keeps it from running against this destroyed
        // activity.
        if (autoPlayHandler != null) autoPlayHandler.removeCallbacks(autoPlayRunnable);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // DPAD up and down step to the previous and next channel in filteredChannels, wrapping at
        // the ends; every key not matched here goes to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER: // OK
            case KeyEvent.KEYCODE_ENTER:
                if (player != null) {
                    // The pause branch runs only when the playback state equals 3, play-when-ready
                    // is on and z0_3.m is 0; in every other case control falls through to the play
                    // branch.
                    if (player.getPlaybackState() == 3 && player.getPlayWhenReady()) {
                        player.verifyThread();
                        if (player.z0_3.m == 0) {
                            // Now it's playing, so Pause it
                            player.verifyThread();
                            int state = player.getPlaybackState();
                            player.updatePlayWhenReady(player.focusManager.updateFocus(state, false), 1, false);
                            return true;
                        }
                    }
                    // Now it's Paused, so Play it
                    player.verifyThread();
                    int command = player.focusManager.updateFocus(player.getPlaybackState(), true);
                    // The second argument becomes 1 when updateFocus returns 1 and 2 for any other
                    // result. OK and Enter are consumed even when there is no player.
                    player.updatePlayWhenReady(command, command != 1 ? 2 : 1, true);
                }
                return true; // Handled

            case KeyEvent.KEYCODE_DPAD_UP: // Channel Up
            case KeyEvent.KEYCODE_CHANNEL_UP:
                // Moving up lowers the index; playChannel turns -1 into the last index.
                playChannel(currentPosition - 1);
                return true;

            case KeyEvent.KEYCODE_DPAD_DOWN: // Channel Down
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                playChannel(currentPosition + 1);
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Uses the same call sequence as the key handler's pause branch; the player is only paused
        // here, and it is released in onDestroy.
        if (player != null) {
            // Pause playback
            player.verifyThread();
            int state = player.getPlaybackState();
            player.updatePlayWhenReady(player.focusManager.updateFocus(state, false), 1, false);
        }
    }

    public final void applyCategoryFilter() {
        // Rebuilds filteredChannels in place, keeping the order of allChannels. An exact,
        // case-sensitive All keeps every channel; any other category matches case-insensitively,
        // e.g. sports keeps a channel whose category is Sports. A channel with no category key
        // matches only under All.
        if (allChannels == null) return;
        filteredChannels.clear();

        for (HashMap<String, String> ch : allChannels) {
            String cat = ch.get("category");

            if ("All".equals(selectedCategory) || selectedCategory.equalsIgnoreCase(cat)) {
                filteredChannels.add(ch);
            }
        }
        if (channelAdapter != null) {
            channelAdapter.notifyDataSetChanged();
        }
    }

    public final void playChannel(int position) {
        // Any queued autoplay task is cancelled first, even when the list turns out to be empty.
        if (autoPlayHandler != null) {
            autoPlayHandler.removeCallbacks(autoPlayRunnable);
        }
        if (filteredChannels == null || filteredChannels.isEmpty()) return;

        // Wrap around at both ends
        if (position < 0) position = filteredChannels.size() - 1;
        else if (position >= filteredChannels.size()) position = 0;

        currentPosition = position;

        HashMap<String, String> ch = filteredChannels.get(position);
        final String streamName = ch.get("stream_name");
        final String title = ch.get("title");

        // The title is shown before the stream check, so a channel without stream_name still
        // updates the title but shows no loading indicator and sends no request.
        if (titleView != null) {
            titleView.setText(title != null ? title : "Unknown Channel");
        }

        if (streamName == null || streamName.isEmpty()) return;

        // Loading indicator visibility
        loadingProgress.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
        playerView.setVisibility(View.VISIBLE);


        // The stream name is URI-encoded before being passed to N2.s with the fixed endpoint, e.g.
        // Star Sports becomes Star%20Sports, so spaces and symbols do not break the query.
        final String url = N2.s("https://streams.example/app_stream_new.php?password=YOUR_PASSWORD&api_type=token&api_stream=",
                Uri.encode(streamName));

        // The request carries this activity, plus a success callback and an error listener that
        // are both built from it, so the response is handled outside this class.
        UpdateCheckRequest req = new UpdateCheckRequest(this, url,
                new MultiCallback(this, 17),
                new ErrorListener((Object) this, 17));

        // A new Volley request queue is created for each call, and the request starts when it is
        // added; this method returns before any response arrives.
        Volley.newRequestQueue(this).add(req);
    }

    /**
     * Tab highlighting depends only on selectedCategory. A value that matches none of the six
     * names leaves every tab on the default background, while the filter below still runs.
     */
    public final void updateCategoryTabs() {
        // 1. Reset every tab to the default background
        allTab.setBackgroundResource(R.drawable.tab_button_default);
        banglaTab.setBackgroundResource(R.drawable.tab_button_default);
        englishTab.setBackgroundResource(R.drawable.tab_button_default);
        hindiTab.setBackgroundResource(R.drawable.tab_button_default);
        kidsTab.setBackgroundResource(R.drawable.tab_button_default);
        sportsTab.setBackgroundResource(R.drawable.tab_button_default);

        // 2. Only the selected tab gets the active background
        if ("All".equals(selectedCategory)) {
            allTab.setBackgroundResource(R.drawable.tab_button_active);
        } else if ("bangla".equalsIgnoreCase(selectedCategory)) {
            banglaTab.setBackgroundResource(R.drawable.tab_button_active);
        } else if ("english".equalsIgnoreCase(selectedCategory)) {
            englishTab.setBackgroundResource(R.drawable.tab_button_active);
        } else if ("hindi".equalsIgnoreCase(selectedCategory)) {
            hindiTab.setBackgroundResource(R.drawable.tab_button_active);
        } else if ("kids".equalsIgnoreCase(selectedCategory)) {
            kidsTab.setBackgroundResource(R.drawable.tab_button_active);
        } else if ("sports".equalsIgnoreCase(selectedCategory)) {
            sportsTab.setBackgroundResource(R.drawable.tab_button_active);
        }

        // 3. Filter the list
        applyCategoryFilter();
    }

    /**
     * Full mode forces landscape, stretches root_layout to its parent's height and hides
     * side_list; the other mode releases the orientation and sets a fixed height. Missing views
     * are skipped, but isFullscreen is updated either way.
     */
    public final void setFullscreen(boolean full) {
        RelativeLayout root = findViewById(R.id.root_layout);
        LinearLayout sideList = findViewById(R.id.side_list);

        if (full) {
            try { setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); } catch (Exception ignored) {}
            if (root != null) {
                root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                root.requestLayout();
            }
            if (sideList != null) sideList.setVisibility(View.GONE);
            isFullscreen = true;
        } else {
            try { setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED); } catch (Exception ignored) {}
            // 250 dp is converted to pixels with rounding, e.g. density 2.0 gives 250 × 2 + 0.5 =
            // 500.5, truncated to 500 px, and density 1.5 gives 375.
            int heightInDp = 250;
            float scale = getResources().getDisplayMetrics().density;
            int heightInPx = (int) (heightInDp * scale + 0.5f);
            if (root != null) {
                root.getLayoutParams().height = heightInPx;
                root.requestLayout();
            }
            if (sideList != null) sideList.setVisibility(View.VISIBLE);
            isFullscreen = false;
        }
    }

}
