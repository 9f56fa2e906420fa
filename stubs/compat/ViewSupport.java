// Stand-in for AndroidX's ViewCompat: the horizontal offset.
package compat;

import android.view.View;

public final class ViewSupport {
    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
