/*
 * Robolectric tests of DelegatingHolder, ScrollDelegate, ToolbarMenuPresenter and
 * MultiClickListener, where DelegatingHolder and MultiClickListener act according to their
 * constructor arguments. The tests cover consent codes, analytics sessions, a composite loader, a
 * RecyclerView orientation helper, crash report sending, child removal, service context, page
 * event forwarding, toolbar action view expand and collapse, and calendar, dialog and
 * track-selection clicks. The loaded list is filled by the inner Source loaders and read only by
 * compositeLoader; JUnit makes a fresh instance per test, so it starts empty there.
 */
package app.ui;

import static org.junit.Assert.*;

import actions.ActionSession;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.service.dreams.DreamService;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckedTextView;
import android.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;
import androidx.recyclerview.widget.RecyclerView;
import app.handlers.MultiClickListener;
import com.google.android.material.datepicker.j_2;
import compat.DialogController;
import java.util.ArrayList;
import java.util.Arrays;
import media.MediaTrackGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import selection.TrackTag;
import y2.*;

@RunWith(RobolectricTestRunner.class)
public class MergedRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ArrayList<Long> loaded = new ArrayList<>();

    @Test
    public void consentCodes() {
        DelegatingHolder consent = new DelegatingHolder(10);
        StringBuilder codes = new StringBuilder();
        for (int value : new int[] {-30, -20, 0, -10, 30, 7}) {
            consent.setConsentFromValue(A0_2.AD_USER_DATA, value);
            // Each append records the holder's text after one update: -30 gives TCF 1, -20 gives
            // API 2, 0 leaves 2, -10 gives MANIFEST 3, 30 gives INITIALIZATION 4, and 7 gives
            // UNSET 0, all in the same digit.
            codes.append(consent).append(' ');
        }
        // Setting a second type changes another digit, the second after the leading 1, while the
        // first type, back at UNSET, stays 0.
        consent.setConsent(A0_2.ANALYTICS_STORAGE, i_2.TCF);
        // "1", a code per type: UNSET 0, TCF 1, API 2, MANIFEST 3, INITIALIZATION 4.
        assertEquals("10010 10020 10020 10030 10040 10000 10100", codes.append(consent).toString());
    }

    @Test
    public void sessionEvents() {
        p0_2 service = new p0_2();
        service.A = new V_2();
        v1_2 tracker = new v1_2(service);
        DelegatingHolder session = new DelegatingHolder(tracker, 0);
        session.startSession(12345678);
        assertEquals(Arrays.asList("_sid", "_s"), tracker.events.names);
        // _sid is the start time in whole seconds: 12345678 ms divided by 1000 is 12345.
        assertEquals(12345L, tracker.events.values.get("_sid"));
        tracker.store.P.value = "referrer";
        // The ticks come 1,800,001 and 1,800,002 ms after the start, just past 30 minutes;
        // together they add a fresh _sid and _s, then one _ssr carrying the stored referrer as
        // _ffr.
        session.tickSession(12345678 + 1800001);
        session.tickSession(12345678 + 1800002);
        assertEquals(Arrays.asList("_sid", "_s", "_sid", "_s", "_ssr"), tracker.events.names);
        assertEquals("referrer", ((Bundle) tracker.events.values.get("_ssr")).getString("_ffr"));
        service.A.level = 3;
        assertTrue(new DelegatingHolder(service, 0).isSessionEligible());
        service.t = "app";
        // Eligibility holds with A.level at 3 and is lost once t is set.
        assertFalse(new DelegatingHolder(service, 0).isSessionEligible());
    }

    /**
     * Fake loader that moves forward 100 per load until the next step would reach end, then
     * reports Long.MIN_VALUE so that a() turns false; every load records its start position in
     * loaded.
     */
    class Source implements z0.V_2 {
        long next, buffered, end;

        Source(long next, long end) { this.next = buffered = next; this.end = end; }

        public boolean a() { return next != Long.MIN_VALUE; }
        public long g() { return buffered; }
        public long s() { return next; }
        public void v(long time) { buffered = time; }
        public boolean o(q0.J_2 loadingInfo) {
            loaded.add(next);
            // With next at 600 and end at 700, 700 is not below end, so the source finishes
            // instead of loading 700.
            next = next + 100 < end ? next + 100 : Long.MIN_VALUE;
            return true;
        }
    }

    @Test
    public void compositeLoader() {
        DelegatingHolder loader = new DelegatingHolder(new z0.V_2[] {new Source(500, 700), new Source(Long.MIN_VALUE, 0), new Source(300, 700)}, 0);
        // The buffered value is the smallest over the sources, 300, with the finished middle
        // source left out.
        assertEquals(300, loader.g());
        assertTrue(loader.a());
        assertTrue(loader.o(new q0.J_2(0)));
        // Trace: each pass loads every source at the smallest next position, so the loads run 300,
        // 400, then both sources at 500 and both at 600, after which all are finished.
        assertEquals(Arrays.asList(300L, 400L, 500L, 500L, 600L, 600L), loaded);
        // Nothing is left to load, so the loader reports no progress and no pending work.
        assertFalse(loader.o(new q0.J_2(0)) || loader.a());
        loader.v(900);
        // v passes the time on to the sources, and the buffered value reads it back.
        assertEquals(900, loader.g());
    }

    @Test
    public void orientationHelper() {
        RecyclerView host = new RecyclerView(context);
        host.setPadding(7, 0, 9, 0);
        View child = new View(context);
        host.addView(child);
        v1.E_2 params = new v1.E_2(10, 10);
        params.b.set(3, 0, 5, 0);
        params.setMargins(4, 0, 6, 0);
        child.setLayoutParams(params);
        child.layout(20, 0, 60, 10);
        v1.D_2 layoutManager = new v1.D_2(host);
        layoutManager.n = 200;
        DelegatingHolder helper = new DelegatingHolder(layoutManager, 0);
        assertSame(child, helper.d(0));
        // The end edge, 191, is the width of 200 minus the right padding of 9, and the start, 7,
        // is the left padding.
        assertEquals(191, helper.i());
        assertEquals(7, helper.j());
        // The decorated end, 71, is child right 60 plus inset 5 plus margin 6; the decorated
        // start, 13, is left 20 minus inset 3 minus margin 4.
        assertEquals(71, helper.m(child));
        assertEquals(13, helper.p(child));
    }

    @Test
    public void crashReportsOnSettings() {
        ArrayList<Runnable> queued = new ArrayList<>();
        t3.n_2 controller = new t3.n_2(queued::add);
        controller.m.pending.add("report");
        DelegatingHolder sender = new DelegatingHolder(new t3.l_2(controller), "id");
        // Null settings finish at once with nothing queued.
        assertTrue(sender.t(null).isDone() && queued.isEmpty());
        B2.r_2 sending = sender.t(new B3.d());
        assertFalse(sending.isDone());
        // With settings, the send waits on the executor; running its one queued task sends the
        // pending report and counts one exception event.
        queued.get(0).run();
        assertTrue(sending.isDone());
        assertEquals(1, controller.exceptionEvents);
        assertEquals(Arrays.asList("report"), controller.m.sent);
    }

    @Test
    public void removeChildAtAndServiceContext() {
        RecyclerView recyclerView = new RecyclerView(context);
        View first = new View(context);
        recyclerView.addView(first);
        first.setAnimation(new AlphaAnimation(0, 1));
        new DelegatingHolder(recyclerView, 0).removeChildAt(0);
        assertNull(first.getAnimation());
        // removeChildAt clears the child's animation, records the child as detached and removes
        // it.
        assertEquals(Arrays.asList(first), recyclerView.detached);
        assertEquals(0, recyclerView.getChildCount());
        DreamService service = Robolectric.setupService(DreamService.class);
        // Given a service, the holder keeps its application context rather than the service.
        assertSame(service.getApplicationContext(), new DelegatingHolder(service).target);
    }

    @Test
    public void pageEventsForwarded() {
        StringBuilder log = new StringBuilder();
        ScrollHandler listener = new ScrollHandler() {
            public void onPageSelected(int position) { log.append("page").append(position); }
            public void onPageScrollStateChanged(int state) { log.append(" state").append(state); }
            public void onScrolled(int position, float offset) { log.append(" scroll").append(position).append('/').append(offset); }
        };
        for (ScrollDelegate delegate : new ScrollDelegate[] {new ScrollDelegate(listener), new PageScrollDelegate(listener)}) {
            delegate.onPageSelected(1);
            delegate.onPageScrollStateChanged(2);
            delegate.onScrolled(3, 0.5f);
            log.append(';');
        }
        // ScrollDelegate passes on selection and state changes but drops scrolls, while
        // PageScrollDelegate passes on all three.
        assertEquals("page1 state2;page1 state2 scroll3/0.5;", log.toString());
    }

    /**
     * Returns the children in index order, so the assertions also check ordering.
     */
    private static ArrayList<View> children(Toolbar toolbar) {
        ArrayList<View> list = new ArrayList<>();
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            list.add(toolbar.getChildAt(i));
        }
        return list;
    }

    @Test
    public void toolbarActionView() {
        Toolbar toolbar = new Toolbar(context);
        View menuView = toolbar.s = new View(context), title = new View(context), logo = new View(context);
        for (View child : new View[] {menuView, title, logo}) {
            toolbar.addView(child);
        }
        SearchView search = new SearchView(context);
        k.m_2 menu = new k.m_2();
        k.o_2 item = new k.o_2(menu, new k.q_2(search));
        ToolbarMenuPresenter presenter = toolbar.g0 = new ToolbarMenuPresenter(toolbar);
        menu.presenters.add(presenter);
        presenter.g(context, menu);
        presenter.b(item);
        // Expanding hides title and logo, keeps the menu view, adds the collapse button z followed
        // by the action view, and opens the search view.
        assertEquals(Arrays.asList(menuView, toolbar.z, item.actionView), children(toolbar));
        assertFalse(search.isIconified());
        // The collapse button (kind 4) restores the hidden children in order.
        new MultiClickListener(toolbar, 4).onClick(toolbar.z);
        assertEquals(Arrays.asList(menuView, title, logo), children(toolbar));
        assertTrue(search.isIconified());
        presenter.b(item);
        menu.f.remove(item);
        // Once the item is gone from the menu, refreshing drops the expanded item.
        presenter.i();
        assertNull(presenter.expandedItem);
        presenter.b(item);
        // Binding to a different menu also drops it.
        presenter.g(context, new k.m_2());
        assertNull(presenter.expandedItem);
    }

    @Test
    public void calendarSessionAndDialogClicks() {
        j_2 calendar = new j_2();
        calendar.p0 = 2;
        MultiClickListener selectorToggle = new MultiClickListener(calendar, 1);
        for (int selector : new int[] {1, 2}) {
            selectorToggle.onClick(null);
            // Each click flips p0 between 1 and 2, starting from 2.
            assertEquals(selector, calendar.p0);
        }
        ActionSession session = new ActionSession();
        new MultiClickListener(session, 3).onClick(null);
        // Kind 3 finishes the session.
        assertTrue(session.finished);
        StringBuilder log = new StringBuilder();
        DialogController controller = new DialogController(context, new DialogInterface() {
            public void cancel() {}
            public void dismiss() { log.append("dismissed;"); }
        });
        DialogInterface.OnClickListener listener = (dialog, which) -> log.append(which).append(' ');
        controller.positiveMessage = controller.handler.obtainMessage(-1, listener);
        controller.negativeMessage = controller.handler.obtainMessage(-2, listener);
        controller.neutralMessage = controller.handler.obtainMessage(-3, listener);
        for (View button : new View[] {controller.positiveButton, controller.negativeButton, controller.neutralButton}) {
            // Kind 2 sends the clicked button's message, carrying -1, -2 or -3 as the which value,
            // and dismisses the dialog.
            new MultiClickListener(controller, 2).onClick(button);
        }
        // The messages go through the main looper's handler, so nothing is logged until it is
        // idled; each listener call comes before that button's dismissal.
        ShadowLooper.idleMainLooper();
        assertEquals("-1 dismissed;-2 dismissed;-3 dismissed;", log.toString());
    }

    @Test
    public void trackSelectionClicks() {
        TrackSelectionView selection = new TrackSelectionView(context);
        MediaTrackGroup video = new MediaTrackGroup(), audio = new MediaTrackGroup();
        selection.x.add(new TrackTag.GroupInfo(video, true));
        selection.x.add(new TrackTag.GroupInfo(audio, false));
        selection.z = true;
        CheckedTextView[] tracks = new CheckedTextView[4];
        for (int i = 0; i < 4; i++) {
            selection.addView(tracks[i] = new CheckedTextView(context));
            tracks[i].setTag(new TrackTag(selection.x.get(i / 2), i % 2));
        }
        MultiClickListener clicks = new MultiClickListener(selection, 5);
        clicks.onClick(selection.u);
        assertTrue(selection.D && selection.u.isChecked());
        clicks.onClick(tracks[0]);
        clicks.onClick(tracks[1]);
        // Video, built with true, gathers both clicked tracks into one override, 0 then 1.
        assertEquals(Arrays.asList(0, 1), selection.y.get(video).trackIndices);
        // Audio replaces video (one override allowed); a lone non-adaptive track stays checked.
        for (int track : new int[] {2, 3, 3}) {
            clicks.onClick(tracks[track]);
        }
        assertFalse(selection.y.containsKey(video));
        // Trace: track 2 makes an audio override that replaces video's, 3 switches it to index 1,
        // and clicking 3 again keeps 1.
        assertEquals(Arrays.asList(1), selection.y.get(audio).trackIndices);
        selection.A = true;
        clicks.onClick(tracks[3]);
        // With A set, clicking the lone selected audio track clears it, leaving no overrides and v
        // checked.
        assertTrue(selection.y.isEmpty() && selection.v.isChecked());
        for (int track : new int[] {0, 1, 0}) {
            clicks.onClick(tracks[track]);
        }
        // Trace: 0 selects 0, 1 adds 1, and clicking 0 again removes it, leaving 1.
        assertEquals(Arrays.asList(1), selection.y.get(video).trackIndices);
        clicks.onClick(selection.v);
        // Clicking v clears all overrides and turns D off.
        assertTrue(selection.y.isEmpty() && !selection.D);
    }
}
