// Stand-in for OkHttp's ExchangeFinder: finds a connection through its route planner.
package connection;

import java.io.IOException;

public interface ExchangeFinder {
    RealConnection find() throws IOException;
    RoutePlanner getRoutePlanner();
}
