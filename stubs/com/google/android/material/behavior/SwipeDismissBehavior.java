// Stand-in for Material's SwipeDismissBehavior: the views it dismisses and its swipe direction.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    private final Class<V> viewType;
    // Swipe direction: 0 start to end, 1 end to start.
    public int d;

    public SwipeDismissBehavior(Class<V> viewType) {
        this.viewType = viewType;
    }

    public boolean canSwipeDismissView(View view) {
        return viewType.isInstance(view);
    }
}
