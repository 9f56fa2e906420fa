// Stand-in for the menu callback a Toolbar sets on its ActionMenuView.
package widget;

import menu.MenuBuilder;

public interface ToolbarMenuCallback {
    void onMenuModeChange(MenuBuilder menu);
}
