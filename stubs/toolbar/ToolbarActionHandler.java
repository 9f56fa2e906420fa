// Stand-in for the Toolbar's menu-item listener: it holds the Toolbar it serves.
package toolbar;

import widget.OnMenuItemClickListener;

public class ToolbarActionHandler implements OnMenuItemClickListener {
    public final Object target;

    public ToolbarActionHandler(Object target) {
        this.target = target;
    }
}
