// Stand-in for the measurement service: app id t, logger A, enabled flag, engagement timer.
package y2;

public class p0_2 {
    public String t;
    public V_2 A;
    public boolean enabled = true;
    public final Timer timer = new Timer();

    public static void j(Object component) {
        if (component == null) {
            throw new IllegalStateException("the service part is missing");
        }
    }

    public boolean k() {
        return enabled;
    }

    public Timer o() {
        return timer;
    }

    public static final class Timer {
        // Restarts the engagement time; this stand-in keeps none.
        public void E() {
        }
    }
}
