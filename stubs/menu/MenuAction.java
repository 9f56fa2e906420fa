// Stand-in for the menu item interface: only collapsing its action view.
package menu;

public interface MenuAction {
    boolean collapseActionView();
}
