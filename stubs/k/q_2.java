// Stand-in for AppCompat's collapsible action view wrapper: holds the platform view s.
package k;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public class q_2 extends FrameLayout implements j.b_2 {
    public final CollapsibleActionView s;

    public q_2(View view) {
        super(view.getContext());
        s = (CollapsibleActionView) view;
        addView(view);
    }
}
