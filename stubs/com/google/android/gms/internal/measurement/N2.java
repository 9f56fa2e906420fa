// Stand-in for a library string helper: joins two parts.
package com.google.android.gms.internal.measurement;

public final class N2 {
    public static String s(String first, String second) {
        return first + second;
    }
}
