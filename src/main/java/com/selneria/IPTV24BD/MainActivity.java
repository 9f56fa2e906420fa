/*
 * Start screen that lists channels by category in a grid. onCreate installs a crash handler, wires
 * the six category tabs to one shared MultiClickListener, and wires the grid to an
 * ItemClickListener that opens New with the tapped position. It then shows any stored crash report
 * and queues two Volley requests on one queue: an update check answered by UpdateResultHandler,
 * and the channel list, whose success goes to MultiCallback kind 16 and whose failure goes to
 * ErrorListener kind 16. The channel lists and the selected category are static, so they are
 * shared with other classes and outlive a single activity instance.
 */
package com.selneria.IPTV24BD;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.dispatch.MultiCallback;
import app.handlers.ChannelListRequest;
import app.handlers.CrashDialogClickListener;
import app.handlers.CrashHandler;
import app.handlers.DismissAndExitClickListener;
import app.handlers.DismissClickListener;
import app.handlers.MultiClickListener;
import app.handlers.UpdateCheckRequest;

import callbacks.ErrorListener;
import callbacks.UpdateResultHandler;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import compat.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.ItemClickListener;

import updates.UpdateFailureHandler;

public class MainActivity extends BaseActivity {

    /**
     * Filled by the channel-list reply. filteredChannels holds the channels of selectedCategory,
     * the ones the grid shows.
     */
    public static ArrayList<HashMap<String, String>> allChannels = new ArrayList<>();
    public static ArrayList<HashMap<String, String>> filteredChannels = new ArrayList<>();
    public static String selectedCategory = "All";

    public TextView allTab, banglaTab, englishTab, hindiTab, kidsTab, sportsTab;
    public BaseAdapter channelAdapter;
    public View progressView;
    public GridView channelList;
    /** The download manager's id of the update being downloaded. */
    public long downloadId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so from here on an uncaught exception in any thread
        // without a handler of its own reaches CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.activity_main);
        // Only the category is reset on each creation; allChannels and filteredChannels keep
        // whatever an earlier instance left in them.
        selectedCategory = "All";

        allTab = findViewById(R.id.tabAll);
        banglaTab = findViewById(R.id.tabBangla);
        englishTab = findViewById(R.id.tabEnglish);
        hindiTab = findViewById(R.id.tabHindi);
        kidsTab = findViewById(R.id.tabKids);
        sportsTab = findViewById(R.id.tabSports);
        progressView = findViewById(R.id.progress_view);
        channelList = findViewById(R.id.channel_list);

        View.OnClickListener tabListener = new MultiClickListener(this, 0);
        allTab.setOnClickListener(tabListener);
        banglaTab.setOnClickListener(tabListener);
        englishTab.setOnClickListener(tabListener);
        hindiTab.setOnClickListener(tabListener);
        kidsTab.setOnClickListener(tabListener);
        sportsTab.setOnClickListener(tabListener);
        channelList.setOnItemClickListener(new ItemClickListener(this, 0));

        // A report stored by CrashHandler is shown on each start until "Clear" removes it.
        String lastCrash = getSharedPreferences("crash_prefs", MODE_PRIVATE).getString("last_crash", null);
        if (lastCrash != null) {
            // Clear and Close app share CrashDialogClickListener and are told apart by 0 and 1,
            // while Later uses a plain DismissClickListener.
            new AlertDialog.Builder(this)
                    .setTitle("The app closed unexpectedly")
                    .setMessage(lastCrash)
                    .setPositiveButton("Clear", new CrashDialogClickListener(this, 0))
                    .setNegativeButton("Close app", new CrashDialogClickListener(this, 1))
                    .setNeutralButton("Later", new DismissClickListener(1))
                    .show();
        }

        // Volley runs the two requests independently, so the update dialog and the channel grid
        // can appear in either order.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(new UpdateCheckRequest(this, new UpdateResultHandler(this), new UpdateFailureHandler()));
        queue.add(new ChannelListRequest(this, new MultiCallback(this, 16), new ErrorListener(this, 16)));
    }

    public static void showAccessError(MainActivity activity, String message, String ip) {
        // Not cancelable, so back presses and outside taps leave the dialog up and Exit is the
        // only way out.
        new AlertDialog.Builder(activity)
                .setTitle("Access Denied")
                .setMessage(message + "\nYour IP: " + ip)
                .setCancelable(false)
                .setPositiveButton("Exit", new DismissAndExitClickListener(activity))
                .show();
    }
}
