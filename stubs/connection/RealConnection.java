// Stand-in for OkHttp's RealConnection: a connection that a plan produced.
package connection;

public class RealConnection {
}
