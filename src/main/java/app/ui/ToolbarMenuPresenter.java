/*
 * Shows a menu item's action view inside a Toolbar and later restores the toolbar. b() moves the
 * toolbar's z view and the item's action view into the toolbar and parks other children in W. e()
 * removes both views and puts the parked children back. g() and i() collapse the expanded item
 * when the menu changes or the item leaves it. expandedItem is the state all four share.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public final class ToolbarMenuPresenter implements k.y_2 {
    public final Toolbar toolbar;
    public k.m_2 menu;
    public k.o_2 expandedItem;

    public ToolbarMenuPresenter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override // k.y_2
    public final boolean b(k.o_2 item) {
        Toolbar toolbar = this.toolbar;
        toolbar.c();
        ViewParent parent = toolbar.z.getParent();
        ToolbarLayoutParams lp;
        if (parent != toolbar) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(toolbar.z);
            }
            toolbar.addView(toolbar.z);
        }
        View view = toolbar.A = item.getActionView();
        this.expandedItem = item;
        ViewParent parent2 = view.getParent();
        if (parent2 != toolbar) {
            if (parent2 instanceof ViewGroup) {
                ((ViewGroup) parent2).removeView(toolbar.A);
            }
            lp = Toolbar.h();
            // Places the action view at the start with the toolbar's vertical gravity; b = 2 marks
            // it to survive the hiding loop below.
            lp.a = Gravity.START | (toolbar.F_3 & Gravity.VERTICAL_GRAVITY_MASK);
            lp.b = 2;
            toolbar.A.setLayoutParams(lp);
            toolbar.addView(toolbar.A);
        }
        // Runs backwards so removeViewAt does not shift indices still to be visited; children with
        // b = 2 and the s view stay.
        for (int i = toolbar.getChildCount() - 1; i >= 0; i--) {
            View view2 = toolbar.getChildAt(i);
            lp = ((ToolbarLayoutParams) view2.getLayoutParams());
            if (((ToolbarLayoutParams) lp).b != 2 && view2 != toolbar.s) {
                toolbar.removeViewAt(i);
                toolbar.W.add(view2);
            }
        }
        toolbar.requestLayout();
        item.C = true;
        item.n.p(false);
        View actionView = toolbar.A;
        if (actionView instanceof j.b_2) {
            ((k.q_2) actionView).s.onActionViewExpanded();
        }
        toolbar.u();
        return true;
    }

    @Override // k.y_2
    public final void c(k.m_2 menu, boolean closeAll) {
    }

    @Override // k.y_2
    public final boolean d(k.E_2 subMenu) {
        return false;
    }

    @Override // k.y_2
    public final boolean e(k.o_2 view) {
        Toolbar toolbar = this.toolbar;
        View view2 = toolbar.A;
        if (view2 instanceof j.b_2) {
            ((k.q_2) view2).s.onActionViewCollapsed();
        }
        toolbar.removeView(toolbar.A);
        toolbar.removeView(toolbar.z);
        toolbar.A = null;
        ArrayList hiddenViews = toolbar.W;

        // W was filled in descending index order, so reading it backwards restores the original
        // order: children 0, 1, 2 parked as 2, 1, 0 come back as 0, 1, 2.
        for (int i = hiddenViews.size() - 1; i >= 0; i--) {
            view2 = (View) hiddenViews.get(i);
            toolbar.addView(view2);
        }
        hiddenViews.clear();
        expandedItem = null;
        toolbar.requestLayout();
        view.C = false;
        view.n.p(false);
        toolbar.u();
        return true;
    }

    @Override // k.y_2
    public final void g(Context context, k.m_2 menu) {
        k.o_2 view;
        k.m_2 current = this.menu;
        // Collapses the expanded item through the old menu before the new one replaces it.
        if (current != null && (view = this.expandedItem) != null) {
            current.d(view);
        }
        this.menu = menu;
    }

    @Override // k.y_2
    public final boolean h() {
        return false;
    }

    @Override // k.y_2
    public final void i() {
        if (expandedItem == null) {
            return;
        }
        k.m_2 current = this.menu;
        if (current != null) {
            // Keeps the item expanded if it is still one of the menu's items; otherwise falls
            // through to e().
            int size = current.f.size();
            for (int i = 0; i < size; i++) {
                if (this.menu.getItem(i) == expandedItem) {
                    return;
                }
            }
        }
        e(expandedItem);
    }
}
