/*
 * Holds one untyped target whose runtime type is chosen by the constructor used, and each group of
 * methods casts that target to the type it needs. The groups work on a consent EnumMap, a session
 * tracker, an array of z0.V_2 sources combined into one, a v1.D_2 layout manager, a RecyclerView
 * and a report sender. A method called on an instance whose target has another type fails with a
 * ClassCastException. Only toString checks kind before casting. Within the session group,
 * checkForegroundStart and tickSession both set the F flag and hand off to startSession, which
 * clears it.
 */
package app.ui;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.EnumMap;

import y2.v1_2;

public class DelegatingHolder implements PresenterContract, B2.h_2, v1.c0_2, z0.V_2 {
    // Selects which of the merged behaviours this instance carries.
    public final int kind;
    /**
     * Not final, and its type must match whichever methods are called on this instance.
     */
    public Object target;

    /**
     * Replaces any status already stored for the same type; it needs a target that is an EnumMap,
     * as built for kind 10.
     */
    public void setConsent(y2.A0_2 ConsentType, y2.i_2 ConsentStatus) {
        ((EnumMap) this.target).put(ConsentType, ConsentStatus);
    }

    /**
     * Returns true only when the service's t field is empty and the logger answers true to D(3);
     * p0_2.j runs on the logger before that check.
     */
    public boolean isSessionEligible() {
        y2.p0_2 service = (y2.p0_2) target;
        if (TextUtils.isEmpty(service.t)) {
            y2.V_2 logger = service.A;
            y2.p0_2.j(logger);
            if (logger.D(3)) {
                return true;
            }
        }
        return false;
    }

    public void startSession(long timestamp) {
        v1_2 tracker = (v1_2) target;
        tracker.r();
        // Returns before anything is recorded when k() is false, so no timestamp, id or event is
        // written.
        if (!((y2.p0_2) tracker.t).k()) {
            return;
        }
        tracker.p().J.g(timestamp);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        tracker.f().G.b(Long.valueOf(elapsedRealtime), "Session started, time");
        // The session id is the timestamp in whole seconds, truncated: 12345678 ms gives 12345.
        Long sessionId = Long.valueOf(timestamp / 1000);
        tracker.t().D(timestamp, sessionId, "auto", "_sid");
        tracker.p().K.g(sessionId.longValue());
        // Clearing F stops tickSession from starting another session until x() sets it again.
        tracker.p().F.a(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId.longValue());
        tracker.t().C(timestamp, bundle, "auto", "_s");
        String referrer = tracker.p().P.r();
        // The referrer event _ssr is sent only when a non-empty referrer is stored.
        if (!TextUtils.isEmpty(referrer)) {
            Bundle bundle2 = new Bundle();
            bundle2.putString("_ffr", referrer);
            tracker.t().C(timestamp, bundle2, "auto", "_ssr");
        }
    }

    @Override // z0.V_2
    public boolean a() {
        z0.V_2[] sources = (z0.V_2[]) target;
        for (z0.V_2 source : sources) {
            if (source.a()) {
                return true;
            }
        }
        return false;
    }

    @Override // v1.c0_2
    public View d(int index) {
        return ((v1.D_2) this.target).u(index);
    }

    @Override // app.ui.PresenterContract
    public void onPageSelected(int index) {
    }

    @Override // z0.V_2
    public long g() {
        z0.V_2[] sources = (z0.V_2[]) target;
        long earliest = Long.MAX_VALUE;
        for (z0.V_2 source : sources) {
            long bufferedTime = source.g();
            if (bufferedTime != Long.MIN_VALUE) {
                earliest = Math.min(earliest, bufferedTime);
            }
        }
        if (earliest == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return earliest;
    }

    @Override // v1.c0_2
    public int i() {
        v1.D_2 layoutManager = (v1.D_2) this.target;
        return layoutManager.n - layoutManager.F();
    }

    @Override // v1.c0_2
    public int j() {
        return ((v1.D_2) this.target).E();
    }

    @Override // app.ui.PresenterContract
    public void onPageScrollStateChanged(int index) {
    }

    @Override // app.ui.PresenterContract
    public void onScrolled(int index, float offset) {
    }

    @Override
    public String toString() {
        // The encoding applies only to kind 10; every other kind uses Object's default.
        if (this.kind != 10) {
            return super.toString();
        }
        // Builds "1" followed by each consent type's s value, in enum declaration order; types
        // with no entry are written as UNSET.
        StringBuilder sb = new StringBuilder("1");
        y2.A0_2[] values = y2.A0_2.values();
        for (y2.A0_2 type : values) {
            y2.i_2 ConsentStatus = (y2.i_2) ((EnumMap) this.target).get(type);
            if (ConsentStatus == null) {
                ConsentStatus = y2.i_2.UNSET;
            }
            sb.append(ConsentStatus.s);
        }
        return sb.toString();
    }

    @Override // v1.c0_2
    public int m(View view) {
        return view.getRight() + ((v1.E_2) view.getLayoutParams()).b.right + ((ViewGroup.MarginLayoutParams) ((v1.E_2) view.getLayoutParams())).rightMargin;
    }

    @Override // B2.h_2
    public B2.r_2 t(Object obj) {
        B3.d settings = (B3.d) obj;
        // Null settings only log a warning and return P4.d.r(null); nothing is sent.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return P4.d.r(null);
        }
        t3.n_2 controller = ((t3.l_2) target).e;
        // Needs the kind 5 target; both results are passed together as one list to P4.d.I.
        return P4.d.I(Arrays.asList(t3.n_2.a(controller), controller.m.m(controller.e.a, null)));
    }

    @Override // z0.V_2
    public void v(long time) {
        for (z0.V_2 source : (z0.V_2[]) this.target) {
            source.v(time);
        }
    }

    @Override // z0.V_2
    public boolean o(q0.J_2 loadingInfo) {
        boolean madeProgress;
        long earliestStartTime;
        boolean anyProgress = false;
        do {
            earliestStartTime = s();
            madeProgress = false;
            if (earliestStartTime == Long.MIN_VALUE) {
                return anyProgress;
            }
            for (z0.V_2 source : (z0.V_2[]) this.target) {
                long startTime = source.s();
                boolean isBehind = startTime != Long.MIN_VALUE && startTime <= loadingInfo.a;
                if (startTime == earliestStartTime || isBehind) {
                    madeProgress |= source.o(loadingInfo);
                }
            }
            anyProgress |= madeProgress;
        } while (madeProgress);
        return anyProgress;
    }

    @Override // v1.c0_2
    public int p(View view) {
        return view.getLeft() - ((v1.E_2) view.getLayoutParams()).b.left - ((ViewGroup.MarginLayoutParams) ((v1.E_2) view.getLayoutParams())).leftMargin;
    }

    public void removeChildAt(int index) {
        // getChildAt returns null for an index out of range; removeViewAt is still called in that
        // case.
        RecyclerView recyclerView = (RecyclerView) this.target;
        View childAt = recyclerView.getChildAt(index);
        if (childAt != null) {
            RecyclerView.J(childAt);
            childAt.clearAnimation();
        }
        recyclerView.removeViewAt(index);
    }

    @Override // z0.V_2
    public long s() {
        z0.V_2[] sources = (z0.V_2[]) target;
        long earliest = Long.MAX_VALUE;
        for (z0.V_2 source : sources) {
            long earliestStartTime = source.s();
            if (earliestStartTime != Long.MIN_VALUE) {
                earliest = Math.min(earliest, earliestStartTime);
            }
        }
        if (earliest == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return earliest;
    }

    public DelegatingHolder(EnumMap map) {
        this.kind = 10;
        // Copies the given entries into a new map, so later changes to the argument do not show
        // here.
        this.target = new EnumMap(y2.A0_2.class);
        ((EnumMap) this.target).putAll(map);
    }

    public DelegatingHolder(t3.l_2 reportSender, String str) {
        this.kind = 5;
        this.target = reportSender;
    }

    public DelegatingHolder(int i) {
        this.kind = i;
        // Kind 7 gets a SparseArray, kind 10 an empty EnumMap, and any other kind a null target.
        this.target = i == 7 ? new SparseArray() : i != 10 ? null : new EnumMap(y2.A0_2.class);
    }

    public DelegatingHolder(Service service) {
        this.kind = 14;
        // Stores the application context rather than the service itself, as kind 14.
        k2.v_2.g(service);
        Context applicationContext = service.getApplicationContext();
        k2.v_2.g(applicationContext);
        this.target = applicationContext;
    }

    public DelegatingHolder(Object obj, int i) {
        // The caller must pair kind with a target of the type its methods cast to.
        this.kind = i;
        this.target = obj;
    }

    public void setConsentFromValue(y2.A0_2 type, int i) {
        // -30 maps to TCF, -20 and 0 to API, -10 to MANIFEST and 30 to INITIALIZATION. Any other
        // value, such as 5, stays UNSET.
        y2.i_2 ConsentStatus = y2.i_2.UNSET;
        if (i != -30) {
            if (i == -20) {
                ConsentStatus = y2.i_2.API;
            } else if (i == -10) {
                ConsentStatus = y2.i_2.MANIFEST;
            } else if (i != 0) {
                if (i == 30) {
                    ConsentStatus = y2.i_2.INITIALIZATION;
                }
            } else {
                ConsentStatus = y2.i_2.API;
            }
        } else {
            ConsentStatus = y2.i_2.TCF;
        }
        ((EnumMap) this.target).put(type, ConsentStatus);
    }

    public void checkForegroundStart() {
        v1_2 tracker = (v1_2) target;
        tracker.r();
        // F is set whenever x() accepts the current time, even when the process is not in the
        // foreground.
        if (tracker.p().x(System.currentTimeMillis())) {
            tracker.p().F.a(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // A session starts here only when the process importance is IMPORTANCE_FOREGROUND.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                tracker.f().G.c("Detected application was in foreground");
                startSession(System.currentTimeMillis());
            }
        }
    }

    public void tickSession(long timestamp) {
        v1_2 tracker = (v1_2) target;
        tracker.r();
        tracker.C();
        // When x() accepts the timestamp, F is set and E() runs on o(). The timestamp is then
        // always stored, and a set F starts a session, which clears F again.
        if (tracker.p().x(timestamp)) {
            tracker.p().F.a(true);
            ((y2.p0_2) tracker.t).o().E();
        }
        tracker.p().J.g(timestamp);
        if (tracker.p().F.b()) {
            startSession(timestamp);
        }
    }
}
