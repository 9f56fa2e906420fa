// Stand-in for AppCompat's action menu callback: the menu changed its mode.
package widget;

import menu.MenuBuilder;

public interface ActionMenuCallback {
    void onMenuModeChange(MenuBuilder menu);
}
