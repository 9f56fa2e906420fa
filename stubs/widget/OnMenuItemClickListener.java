// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener (a marker here).
package widget;

public interface OnMenuItemClickListener {
}
