// Stand-in for AppCompat's menu item: its menu n, its action view, C while that view is expanded.
package k;

import android.view.View;

public class o_2 implements menu.MenuAction {
    public final m_2 n;
    public final View actionView;
    public boolean C;

    public o_2(m_2 menu, View actionView) {
        n = menu;
        this.actionView = actionView;
        menu.f.add(this);
    }

    public View getActionView() {
        return actionView;
    }

    @Override
    public boolean collapseActionView() {
        return C && n.d(this);
    }
}
