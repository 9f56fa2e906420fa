// Stand-in for Crashlytics' crash-time report sender: e is its controller.
package t3;

public class l_2 {
    public final n_2 e;

    public l_2(n_2 controller) {
        e = controller;
    }
}
