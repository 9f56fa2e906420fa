// Stand-in for AppCompat's Toolbar: only the members this app's code uses.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.ui.ToolbarLayoutParams;
import app.ui.ToolbarMenuPresenter;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar extends ViewGroup {
    public final MenuProviders b0 = new MenuProviders();
    // z: collapse button, A: expanded action view, s: menu view, W: children hidden meanwhile.
    public ImageButton z;
    public View A, s;
    public final ArrayList<View> W = new ArrayList<>();
    public int F_3 = Gravity.START | Gravity.CENTER_VERTICAL;
    public ToolbarMenuPresenter g0;

    public Toolbar(Context context) {
        super(context);
    }

    public static ToolbarLayoutParams h() {
        return new ToolbarLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    // Makes the collapse button once: an expanded-type child at the start.
    public void c() {
        if (z == null) {
            z = new ImageButton(getContext());
            ToolbarLayoutParams lp = h();
            lp.a = Gravity.START | (F_3 & Gravity.VERTICAL_GRAVITY_MASK);
            lp.b = 2;
            z.setLayoutParams(lp);
        }
    }

    // Back-press handling follows the expanded action view; this stand-in has none.
    public void u() {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return h();
    }

    public static final class MenuProviders {
        public final CopyOnWriteArrayList<Object> v = new CopyOnWriteArrayList<>();
    }
}
