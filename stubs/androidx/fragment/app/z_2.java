// Stand-in for AndroidX fragment's menu provider (obfuscated z): offers a selected item to its host.
package androidx.fragment.app;

public final class z_2 {
    public final Host a;

    public z_2(Host a) {
        this.a = a;
    }

    public interface Host {
        // True when the host handled the selected menu item.
        boolean o();
    }
}
