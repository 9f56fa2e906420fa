/*
 * Robolectric tests that drive MainActivity against StubServer. Each test edits the server's
 * shared JSON `data` before starting the activity to steer its replies, and checks the server's
 * request `log` afterwards. The static helpers start the activity, set its crash handler aside,
 * and pump the main looper while replies arrive from other threads. NewTest and Start reuse these
 * helpers.
 */
package com.selneria.IPTV24BD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import callbacks.UpdateResultHandler;

import com.squareup.picasso.PicassoProvider;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Captured once when the class loads, before any start() replaces the default handler, so it
     * can be put back after each activity start and each test.
     */
    static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Holds the handler the app installed during the latest start(); the crash test invokes it
     * directly instead of letting it catch real failures.
     */
    static Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        // Only the update test wants the update dialog.
        StubServer.data.getJSONObject("latest").put("version_code", 23);
    }

    @After
    public void restoreHandler() {
        // Puts the captured default back after every test, whatever the test did in between.
        Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
    }

    /** Starts the app as its launcher does; the crash handler it installs is kept aside. */
    static MainActivity start() {
        // The host's step: a phone creates the manifest's providers before the first activity.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() drives the activity through create, start and resume, and the activity installs
        // its crash handler during that.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app's handler is saved, then the captured default is restored, so a failing
        // assertion later in a test is not routed into the app's handler; the crash test shows
        // that handler exits the VM with status 2.
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
        return activity;
    }

    static MainActivity startLoaded() {
        MainActivity activity = start();
        // The adapter is set only after the list reply has been parsed, so it marks a finished
        // load.
        waitFor(() -> activity.channelAdapter != null);
        return activity;
    }

    /** Runs the main looper until the condition holds, as replies arrive from other threads. */
    static void waitFor(BooleanSupplier condition) {
        // Gives up after at most 300 rounds of 30 ms sleep plus looper work, roughly nine seconds;
        // the condition is checked before each round, so an already true condition costs nothing.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs whatever the network threads posted to the main thread, such as reply callbacks
            // and dialogs.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A timeout ends as an assertion failure, not a silent return with the condition still
        // false.
        assertTrue(condition.getAsBoolean());
    }

    static AlertDialog dialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A dialog button's listener runs from the main looper, as on a phone. */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The click's listener work is posted to the main looper, so the looper is idled before
        // the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the channels' order; a channel without a "title" entry adds null.
     */
    static List<String> titles(List<? extends java.util.Map<String, String>> channels) {
        List<String> titles = new ArrayList<>();
        channels.forEach(channel -> titles.add(channel.get("title")));
        return titles;
    }

    @Test
    public void channelListFillsTheGrid() {
        MainActivity activity = startLoaded();
        assertEquals(View.GONE, activity.progressView.getVisibility());
        // The stub server's list holds six channels, and all of them show under the default tab;
        // index 4 is "Sports 1".
        assertEquals(6, activity.channelList.getAdapter().getCount());
        View cell = activity.channelList.getAdapter().getView(4, null, activity.channelList);
        assertEquals("Sports 1", ((TextView) cell.findViewById(R.id.textview)).getText().toString());
        assertTrue(StubServer.log.contains("IPTV24BD/2.3 /app_stream_new.php?password=YOUR_API_PASSWORD&api_type=list"));
        ImageView logo = cell.findViewById(R.id.imageview);
        // The cell first shows the placeholder; the wait ends only once Picasso has delivered the
        // real logo from the server.
        waitFor(() -> logo.getDrawable() != null && shadowOf(logo.getDrawable()).getCreatedFromResId() != R.mipmap.channel_placeholder);
    }

    @Test
    public void wrongPasswordShowsAccessErrorThatClosesTheApp() throws Exception {
        // Changing the password the server expects for this host makes it refuse the app's list
        // request.
        StubServer.data.getJSONObject("passwords").put("api.streamhub.example", "changed");
        MainActivity activity = start();
        AlertDialog dialog = dialog();
        assertTrue(shadowOf(dialog).getMessage().toString().matches("Invalid password\\s+Your IP: 127.0.0.1"));
        // Not cancelable, so only the button can end it, and that button finishes the activity.
        assertFalse(shadowOf(dialog).isCancelable());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // allChannels is static and stays empty when the list is refused.
        assertTrue(MainActivity.allChannels.isEmpty());
    }

    @Test
    public void channelMissingAFieldLeavesTheListsEmpty() throws Exception {
        // The single channel lacks a stream field, so the whole parse fails: a toast appears and
        // no partial list is kept.
        StubServer.data.put("channels", new JSONArray("[{\"title\": \"No stream\", \"logo\": \"x\"}]"));
        MainActivity activity = start();
        waitFor(() -> "Data Stream Error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MainActivity.allChannels.isEmpty() && MainActivity.filteredChannels.isEmpty());
        // No adapter is attached when parsing fails.
        assertNull(activity.channelList.getAdapter());
    }

    @Test
    public void tabsFilterTheGrid() {
        MainActivity activity = startLoaded();
        activity.banglaTab.performClick();
        // Only one channel falls under the Bangla tab, and the tab buttons swap between the active
        // and default backgrounds.
        assertEquals(List.of("Dhaka News"), titles(MainActivity.filteredChannels));
        assertEquals(1, activity.channelList.getAdapter().getCount());
        assertEquals(R.drawable.tab_button_active, shadowOf(activity.banglaTab.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.tab_button_default, shadowOf(activity.allTab.getBackground()).getCreatedFromResId());
        activity.kidsTab.performClick();
        assertEquals(List.of("Kids Fun"), titles(MainActivity.filteredChannels));
        activity.allTab.performClick();
        assertEquals(6, MainActivity.filteredChannels.size());
        // Returning to All restores all six channels in server order, with "City Info" last.
        assertEquals("City Info", MainActivity.filteredChannels.get(5).get("title"));
    }

    @Test
    public void gridTapOpensThePlayerAtThatPosition() {
        // The first activity leaves the static filter on Bangla; the second start reloads the
        // list, and its tap at position 3 must still open "Kids Fun" from the full list.
        startLoaded().banglaTab.performClick();
        MainActivity activity = startLoaded();
        shadowOf(activity.channelList).performItemClick(3);
        // Robolectric only records the Intent, so the player is built from it by hand below.
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(New.class.getName(), intent.getComponent().getClassName());
        assertEquals("Kids Fun", Robolectric.buildActivity(New.class, intent).setup().get().titleView.getText().toString());
    }

    @Test
    public void failedListRequestShowsTheNetworkError() {
        // Without the passwords object the server cannot answer the list request, and the app
        // shows its network error instead of the access dialog.
        StubServer.data.remove("passwords");
        MainActivity activity = start();
        AlertDialog dialog = dialog();
        assertEquals("Network Error", shadowOf(dialog).getTitle());
        // The progress view is hidden on failure as well.
        assertEquals(View.GONE, activity.progressView.getVisibility());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void crashIsStoredAndOfferedOnTheNextStart() throws Exception {
        start();
        // Turns System.exit into a SecurityException named after the permission, so the app's
        // handler cannot end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
                if (permission.getName().startsWith("exitVM")) {
                    throw new SecurityException(permission.getName());
                }
            }
        });
        try {
            crashHandler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            // Reached only if the handler returned without trying to exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            // The permission name carries the exit status, here 2.
            assertEquals("exitVM.2", exit.getMessage());
        } finally {
            // Removed in finally so later code can exit normally even if the assertion fails.
            System.setSecurityManager(null);
        }
        MainActivity second = start();
        // No wait is needed because the report dialog for the stored crash is already up when
        // setup returns.
        AlertDialog report = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(report).getMessage().toString().contains("IllegalStateException: boom"));
        // The negative button closes the app but keeps the report; the next start offers it again,
        // and the positive button deletes "last_crash".
        press(report, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(second.isFinishing());
        start();
        press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(second.getSharedPreferences("crash_prefs", 0).contains("last_crash"));
    }

    @Test
    public void newerVersionOffersTheDownload() throws Exception {
        // A version_code above the 23 set up for every test makes the update check offer a
        // download.
        StubServer.data.getJSONObject("latest").put("version_code", 24);
        MainActivity activity = start();
        AlertDialog dialog = dialog();
        assertEquals("Version 2.4 is available.", shadowOf(dialog).getMessage().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Pressing the positive button enqueues the APK download and stores its id in downloadId.
        assertEquals("https://api.streamhub.example/apk/IPTV24BD-2.4.apk",
                shadowOf(shadowOf(downloads).getRequest(activity.downloadId)).getUri().toString());
        assertEquals("Downloading update in background...", ShadowToast.getTextOfLatestToast());
        // Feeding the same reply straight to the handler raises the dialog again without another
        // request.
        new UpdateResultHandler(activity).onResponse(StubServer.data.getJSONObject("latest"));
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Clears the recorded dialogs, so the null check below proves that a reply with version 23
        // raises none.
        ShadowAlertDialog.reset();
        new UpdateResultHandler(activity).onResponse(new JSONObject().put("version_code", 23));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
