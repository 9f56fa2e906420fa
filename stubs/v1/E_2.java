// Stand-in for RecyclerView's layout params: margins plus b, the item decoration insets.
package v1;

import android.graphics.Rect;
import android.view.ViewGroup;

public class E_2 extends ViewGroup.MarginLayoutParams {
    public final Rect b = new Rect();

    public E_2(int width, int height) {
        super(width, height);
    }
}
