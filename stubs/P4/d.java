// Stand-in for Play services' Tasks: a finished task, and one that finishes when all given do.
package P4;

import B2.r_2;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;

public final class d {
    public static r_2 r(Object result) {
        r_2 task = new r_2();
        task.complete(result);
        return task;
    }

    public static r_2 I(Collection<r_2> tasks) {
        r_2 all = new r_2();
        CompletableFuture.allOf(tasks.toArray(new r_2[0])).whenComplete((done, error) -> {
            if (error == null) {
                all.complete(null);
            } else {
                all.completeExceptionally(error);
            }
        });
        return all;
    }
}
