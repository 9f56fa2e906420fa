// Stand-in for RecyclerView's layout manager over a host view group; n is the laid-out width.
package v1;

import android.view.View;
import android.view.ViewGroup;

public class D_2 {
    public final ViewGroup host;
    public int n;

    public D_2(ViewGroup host) {
        this.host = host;
    }

    public View u(int index) {
        return host.getChildAt(index);
    }

    public int E() {
        return host.getPaddingLeft();
    }

    public int F() {
        return host.getPaddingRight();
    }
}
