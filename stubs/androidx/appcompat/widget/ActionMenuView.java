// Stand-in for AppCompat's ActionMenuView: its item-click listener and menu callback.
package androidx.appcompat.widget;

import widget.OnMenuItemClickListener;
import widget.ToolbarMenuCallback;

public class ActionMenuView {
    public OnMenuItemClickListener R;
    public ToolbarMenuCallback M;
}
