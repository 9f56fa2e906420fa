// Stand-in for AndroidX fragment's launched-fragment info (obfuscated D): the requesting fragment's who and request code.
package androidx.fragment.app;

public final class D_2 {
    public final String s;
    public final int t;

    public D_2(String s, int t) {
        this.s = s;
        this.t = t;
    }
}
