package app.ui;

import android.view.ViewGroup;

/**
 * Layout params of a toolbar child: a is its gravity, b its view type (2 marks an expanded
 * action view and the collapse button).
 */
public class ToolbarLayoutParams extends ViewGroup.MarginLayoutParams {
    public int a;
    public int b;

    public ToolbarLayoutParams(int width, int height) {
        super(width, height);
    }
}
