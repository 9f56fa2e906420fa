/*
 * Robolectric tests of MultiCallback, a single class whose constructor arguments select the role
 * it plays: header list, connection finder, latch, settings reader, JSON serializer,
 * permission-result router, swipe dismiss action, menu callback, load and cancel forwarder, set
 * with snapshot and barrier, and builder of audio attributes and content info. Each test builds
 * the wrapped object itself, drives the role through the MultiCallback, and asserts on that object
 * or the returned value. Tests that change the SDK level restore the old value in finally, so
 * later tests see the real one.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ClipDescription;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.D_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Q_2;
import androidx.fragment.app.z_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import connection.RealConnection;
import connection.RoutePlanner;
import connection.RoutePlanner.ConnectResult;
import connection.RoutePlanner.Plan;
import content.ContentHolder;
import encoders.JsonEncoderConfig;
import inputcontent.InputContentInfoApi25;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import loader.LoadListener;
import media.PlaybackAudioAttributes;
import menu.MenuBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import persistence.FileStore;
import platform.DeviceInfo;
import toolbar.ToolbarActionHandler;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void headerListFindsLastPairAndRemovesEveryMatch() {
        MultiCallback headers = new MultiCallback(7);
        for (String line : new String[] {"a:1", "A:2", ":x", "y", "b:3"}) headers.addHeader(line);
        // Lookup ignores case and takes the last match, so A:2 wins over a:1.
        assertEquals("2", headers.findValue("a"));
        // Both :x and the colon-less y are stored under an empty name; y, added later, is the one
        // found.
        assertEquals("y", headers.findValue(""));
        headers.removeValues("A");
        // Both a pairs are removed whatever their case; the rest keep insertion order, flattened
        // as name then value.
        assertArrayEquals(new String[] {"", "x", "", "y", "b", "3"}, headers.build().namesAndValues);
    }

    // Ready when it has no TCP step.
    private static Plan plan(ConnectResult tcp, ConnectResult tls, RealConnection connection) {
        // A step's ConnectResult carries either a follow-up plan or an exception, and
        // handleSuccess hands back the given connection.
        return new Plan() {
            public boolean isReady() { return tcp == null; }
            public ConnectResult connectTcp() { return tcp; }
            public ConnectResult connectTlsEtc() { return tls; }
            public RealConnection handleSuccess() { return connection; }
        };
    }

    @Test
    public void findTriesPlansUntilOneConnects() {
        RealConnection connection = new RealConnection();
        ConnectResult clean = new ConnectResult(null, null);
        RoutePlanner planner = new RoutePlanner();
        MultiCallback finder = new MultiCallback(planner, 0);
        // The follow-up plan goes before the queued one; TLS runs only after a clean TCP step.
        planner.deferredPlans.add(plan(new ConnectResult(plan(clean, clean, connection), null), null, null));
        planner.deferredPlans.add(plan(null, null, new RealConnection()));
        // Trace: the first plan's TCP step returns a follow-up plan, whose clean TCP and TLS steps
        // end in handleSuccess with connection. The ready plan with its other connection is never
        // used and stays queued, hence one plan left.
        assertSame(connection, finder.find());
        assertSame(planner, finder.getRoutePlanner());
        assertEquals(1, planner.deferredPlans.size());
        planner.deferredPlans.clear();
        planner.deferredPlans.add(plan(new ConnectResult(null, new IOException("tcp")), null, null));
        planner.deferredPlans.add(plan(clean, new ConnectResult(null, new IOException("tls")), null));
        // When every plan fails, find throws the first failure, tcp, and attaches the later one,
        // tls, as suppressed.
        IOException failure = assertThrows(IOException.class, finder::find);
        assertEquals("tcp", failure.getMessage());
        assertEquals("tls", failure.getSuppressed()[0].getMessage());
        planner.call.canceled = true;
        // A canceled call makes find fail with an IOException whose message is Canceled.
        assertEquals("Canceled", assertThrows(IOException.class, finder::find).getMessage());
    }

    @Test
    public void latchIsReleasedBySuccessFailureOrCancel() {
        MultiCallback[] latches = {new MultiCallback(2), new MultiCallback(2), new MultiCallback(2)};
        latches[0].onSuccess("done");
        latches[1].onFailure(new Exception());
        latches[2].onCanceled();
        // A single call of any one of the three brings the wrapped latch's count to zero.
        for (MultiCallback latch : latches) assertEquals(0, ((CountDownLatch) latch.getTarget()).getCount());
    }

    @Test
    public void cachedSettingsAreReadOrNull() throws Exception {
        MultiCallback settings = new MultiCallback(new FileStore(app));
        // There is no settings file in the files directory yet, so the result is null.
        assertNull(settings.readCachedSettings());
        Path file = new File(app.getFilesDir(), "com.crashlytics.settings.json").toPath();
        Files.writeString(file, "{\"cache_duration\": 3600}");
        assertEquals(3600, settings.readCachedSettings().getInt("cache_duration"));
        Files.writeString(file, "not json");
        // Unparsable text also yields null rather than an exception.
        assertNull(settings.readCachedSettings());
    }

    @Test
    public void serializeUsesConfiguredEncodersAndKeepsPartialOutput() {
        JsonEncoderConfig config = new JsonEncoderConfig();
        config.objectEncoders.put(Point.class, (value, context) ->
                context.add("x", ((Point) value).x).add("y", ((Point) value).y).add("label", null));
        config.fallbackEncoder = (value, context) -> { throw new IOException("no encoder"); };
        config.ignoreNullValues = true;
        MultiCallback serializer = new MultiCallback(config, 0);
        // The Point encoder also adds a null label, which ignoreNullValues drops, leaving only x
        // and y.
        assertEquals("{\"x\":3,\"y\":4}", serializer.serialize(new Point(3, 4)));
        // Object has no registered encoder, so the fallback runs and throws; serialize does not
        // pass the IOException on and returns what was written before it, just the opening brace.
        assertEquals("{", serializer.serialize(new Object()));
    }

    @Test
    public void permissionResultsTakeTheOldestPendingRequest() {
        FragmentManager manager = new FragmentManager();
        manager.C.add(new D_2("gone", 1));
        manager.C.add(new D_2("known", 2));
        List<Object> delivered = new ArrayList<>();
        manager.c.fragments.put("known", new Fragment() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                Collections.addAll(delivered, requestCode, permissions[0], grantResults[0]);
            }
        });
        MultiCallback results = new MultiCallback(manager, 0);
        // Results take pending requests oldest first: this one meets gone, which has no fragment
        // in the store, so it is only logged.
        results.onActivityResult(Map.of("camera", true));
        // This one reaches known with request code 2; camera false becomes grant result -1, the
        // denied value.
        results.onActivityResult(Map.of("camera", false));
        // The queue is now empty, so this result logs No permissions were requested and delivers
        // nothing.
        results.onActivityResult(Map.of());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FragmentManager");
        assertEquals("Permission request result delivered for unknown Fragment gone", logs.get(0).msg);
        assertTrue(logs.get(1).msg.startsWith("No permissions were requested"));
        assertEquals(2, logs.size());
        assertEquals(List.of(2, "camera", -1), delivered);
    }

    @Test
    public void performSlidesViewOffByDirection() {
        View view = new View(app);
        view.layout(0, 0, 300, 10);
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>(View.class);
        MultiCallback dismiss = new MultiCallback(behavior, 0);
        // The view is 300 wide; with d at 0 and left-to-right layout it slides right by its width,
        // from 0 to 300, and fades to alpha 0.
        assertTrue(dismiss.perform(view));
        assertEquals(300, view.getLeft());
        assertEquals(0f, view.getAlpha(), 0f);
        behavior.d = 1;
        // d 1 slides the other way, here from 300 back to 0.
        dismiss.perform(view);
        assertEquals(0, view.getLeft());
        // Without the app's RTL support flag the view would not resolve to right-to-left, so the
        // next check would still slide right.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        view.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        behavior.d = 0;
        dismiss.perform(view);
        // Under right-to-left, d 0 slides left, from 0 to -300.
        assertEquals(-300, view.getLeft());
        // A behavior built for TextView returns false for a plain View.
        assertFalse(new MultiCallback(new SwipeDismissBehavior<>(TextView.class), 0).perform(view));
    }

    @Test
    public void menuCallbacksReachToolbarProviders() {
        ActionMenuView menuView = new ActionMenuView();
        MultiCallback menu = new MultiCallback(menuView, 0);
        MenuBuilder builder = new MenuBuilder();
        // With no handler set on the menu view, the selection is not handled.
        assertFalse(menu.onMenuItemSelected(builder, new RoboMenuItem()));
        Toolbar toolbar = new Toolbar(app);
        int[] offered = {0};
        for (int i = 0; i < 3; i++) toolbar.b0.v.add(new z_2(() -> ++offered[0] == 2));
        menuView.R = new ToolbarActionHandler(toolbar);
        assertTrue(menu.onMenuItemSelected(builder, new RoboMenuItem()));
        // The three providers are asked in order and the second returns true, so asking stops
        // there and the count ends at 2, not 3.
        assertEquals(2, offered[0]);
        List<MenuBuilder> changed = new ArrayList<>();
        menuView.M = changed::add;
        // Mode changes go to the menu view's M listener with the same builder.
        menu.onMenuModeChange(builder);
        assertEquals(List.of(builder), changed);
    }

    @Test
    public void loadAndCancelAreForwarded() {
        List<Object> events = new ArrayList<>();
        MultiCallback load = new MultiCallback(new LoadListener() {
            public void onLoaded() { events.add("loaded"); }
            public void onFailed(int reason) { events.add(reason); }
        }, 0);
        load.onLoaded();
        load.onFailed(3);
        // Load success and failure reach the listener in call order, with the reason unchanged.
        assertEquals(List.of("loaded", 3), events);
        Q_2 operation = new Q_2();
        // onCancel is passed on to the wrapped operation, which records it.
        new MultiCallback(operation, 0).onCancel();
        assertTrue(operation.isCanceled);
    }

    @Test
    public void snapshotIsLiveAndReadOnlyAndBarrierWaitsForLockHolder() throws InterruptedException {
        MultiCallback set = new MultiCallback(0);
        HashSet<Object> items = (HashSet<Object>) set.getTarget();
        items.add("a");
        Set<Object> snapshot = set.getSnapshot();
        items.add("b");
        // b was added after the snapshot was taken and still shows, so the snapshot is a live view
        // of the set, not a copy.
        assertEquals(Set.of("a", "b"), snapshot);
        // The view refuses writes.
        assertThrows(UnsupportedOperationException.class, () -> snapshot.add("c"));
        CountDownLatch holding = new CountDownLatch(1);
        AtomicBoolean released = new AtomicBoolean();
        new Thread(() -> {
            synchronized (items) {
                holding.countDown();
                LockSupport.parkNanos(100_000_000);
                released.set(true);
            }
        }).start();
        // Waiting here ensures the thread already holds the set's monitor, so syncBarrier has to
        // block for about 100 ms until released is set and the monitor is let go.
        holding.await();
        set.syncBarrier();
        assertTrue(released.get());
    }

    @Test
    public void audioAttributesFollowApiLevel() {
        int sdk = DeviceInfo.SDK_INT;
        PlaybackAudioAttributes attributes = new PlaybackAudioAttributes(2, 0, 1, 3, 1);
        try {
            for (int level : new int[] {28, 29, 32}) {
                DeviceInfo.SDK_INT = level;
                AudioAttributes built = (AudioAttributes) new MultiCallback(attributes).getTarget();
                // At 28, capture policy stays at the platform default 1 and spatialization at 0;
                // the requested policy 3 appears from 29, and behavior 1 only from 32.
                assertEquals(level >= 29 ? 3 : 1, built.getAllowedCapturePolicy());
                assertEquals(level >= 32 ? 1 : 0, built.getSpatializationBehavior());
            }
        } finally {
            DeviceInfo.SDK_INT = sdk;
        }
    }

    @Test
    public void contentInfoFollowsTheApiLevel() {
        Uri uri = Uri.parse("content://media/1");
        ClipDescription description = new ClipDescription("image", new String[] {"image/png"});
        // At the runner's own SDK level, the target wraps a platform content info that returns the
        // same uri.
        assertEquals(uri, ((InputContentInfoApi25) new MultiCallback(uri, description, null).getTarget()).info.getContentUri());
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 24);
        try {
            // At 24, the target is a ContentHolder that keeps the uri in its own field.
            assertEquals(uri, ((ContentHolder) new MultiCallback(uri, description, null).getTarget()).contentUri);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
