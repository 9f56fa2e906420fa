// Stand-in for AndroidX's ViewCompat: the running-animator map and horizontal offset.
package compat;

import android.view.View;
import java.util.WeakHashMap;

public final class ViewSupport {
    public static final WeakHashMap<View, Object> animatorMap = new WeakHashMap<>();

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
