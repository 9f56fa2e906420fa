// Stand-in for AppCompat's MenuBuilder.Callback: an item of the menu was selected.
package menu;

import android.view.MenuItem;

public interface MenuBuilderCallback {
    boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);
}
