// Stand-in for the measurement session tracker, over an in-memory store (p) and event log (t).
package y2;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

public class v1_2 {
    public final p0_2 t;
    public final Store store = new Store();
    public final Events events = new Events();

    public v1_2(p0_2 service) {
        t = service;
    }

    public void r() {
        p0_2.j(t);
    }

    // Cancels a pending session timeout; this stand-in schedules none.
    public void C() {
    }

    public Store p() {
        return store;
    }

    public V_2 f() {
        return t.A;
    }

    public Events t() {
        return events;
    }

    // J: last activity time, K: session id, F: a session is due, P: stored referrer.
    public static final class Store {
        public final Value J = new Value(), K = new Value(), F = new Value(), P = new Value();
        public long sessionTimeout = 1800000;

        // True when no activity is stored or the timeout has passed since J.
        public boolean x(long timestamp) {
            return J.value == null || timestamp - (Long) J.value > sessionTimeout;
        }
    }

    public static final class Value {
        public Object value;

        public void g(long newValue) {
            value = newValue;
        }

        public void a(boolean newValue) {
            value = newValue;
        }

        public boolean b() {
            return Boolean.TRUE.equals(value);
        }

        public String r() {
            return (String) value;
        }
    }

    // Names of the user properties (D) and events (C) in order; values by name.
    public static final class Events {
        public final ArrayList<String> names = new ArrayList<>();
        public final HashMap<String, Object> values = new HashMap<>();

        public void C(long timestamp, Bundle params, String origin, String name) {
            D(timestamp, params, origin, name);
        }

        public void D(long timestamp, Object value, String origin, String name) {
            names.add(name);
            values.put(name, value);
        }
    }
}
