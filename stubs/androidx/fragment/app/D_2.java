// Stand-in for AndroidX fragment's launched-fragment info (obfuscated D): the requesting fragment's who.
package androidx.fragment.app;

public final class D_2 {
    public final String s;

    public D_2(String s) {
        this.s = s;
    }
}
