// Stand-in for OkHttp's RoutePlanner: hands out the plans queued for one call, first to last.
package connection;

import java.io.IOException;
import java.util.ArrayDeque;

public class RoutePlanner {
    public final Call call = new Call();
    public final ArrayDeque<Plan> deferredPlans = new ArrayDeque<>();

    public Plan plan() throws IOException {
        if (deferredPlans.isEmpty()) throw new IOException("no plan left to try");
        return deferredPlans.removeFirst();
    }

    /**
     * Ignores failedConnection and counts queued plans only; OkHttp may also retry its route or
     * try further routes.
     */
    public boolean hasNext(RealConnection failedConnection) {
        return !deferredPlans.isEmpty();
    }

    public static final class Call {
        public volatile boolean canceled;
    }

    public interface Plan {
        boolean isReady();
        ConnectResult connectTcp();
        ConnectResult connectTlsEtc();
        RealConnection handleSuccess();
    }

    public static final class ConnectResult {
        public final Plan nextPlan;
        public final Throwable throwable;

        public ConnectResult(Plan nextPlan, Throwable throwable) {
            this.nextPlan = nextPlan;
            this.throwable = throwable;
        }
    }
}
