// Stand-in for AndroidX fragment's special-effects operation (obfuscated Q): a() cancels it.
package androidx.fragment.app;

public class Q_2 {
    public boolean isCanceled;

    public void a() {
        isCanceled = true;
    }
}
