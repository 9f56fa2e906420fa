// Stand-in for Crashlytics' controller: worker e, report sender m, the app-exception event.
package t3;

import B2.r_2;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class n_2 {
    public final Worker e;
    public final Reports m = new Reports();
    public int exceptionEvents;

    public n_2(Executor executor) {
        e = new Worker();
        e.a = executor;
    }

    // Logs the app-exception event.
    public static r_2 a(n_2 controller) {
        controller.exceptionEvents++;
        return P4.d.r(null);
    }

    public static final class Worker {
        public Executor a;
    }

    public static final class Reports {
        public final ArrayList<String> pending = new ArrayList<>(), sent = new ArrayList<>();

        // Sends the pending reports on the executor; the task completes once they are sent.
        public r_2 m(Executor executor, String sessionId) {
            r_2 task = new r_2();
            executor.execute(() -> {
                sent.addAll(pending);
                pending.clear();
                task.complete(null);
            });
            return task;
        }
    }
}
