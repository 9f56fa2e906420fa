// Stand-in for AppCompat's menu presenter: expand, close, submenu, collapse, init, flag items, update.
package k;

import android.content.Context;

public interface y_2 {
    boolean b(o_2 item);

    void c(m_2 menu, boolean closeAll);

    boolean d(E_2 subMenu);

    boolean e(o_2 item);

    void g(Context context, m_2 menu);

    boolean h();

    void i();
}
