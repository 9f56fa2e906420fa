// Stand-in for RecyclerView's view bounds callback: child at, parent end and start, child end and start.
package v1;

import android.view.View;

public interface c0_2 {
    View d(int index);

    int i();

    int j();

    int m(View view);

    int p(View view);
}
