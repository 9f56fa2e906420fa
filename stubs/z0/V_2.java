// Stand-in for Media3's sequenceable loader: loading, buffered and next load positions, reevaluate, continue.
package z0;

public interface V_2 {
    boolean a();

    long g();

    long s();

    void v(long positionUs);

    boolean o(q0.J_2 loadingInfo);
}
