// Stand-in for AndroidX's RecyclerView: a view group that records children dispatched as detached.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    public final ArrayList<View> detached = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public static void J(View child) {
        ((RecyclerView) child.getParent()).detached.add(child);
    }
}
