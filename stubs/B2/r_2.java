// Stand-in for Play services' task: a future that completes with a result.
package B2;

import java.util.concurrent.CompletableFuture;

public class r_2 extends CompletableFuture<Object> {
}
