// Stand-in for AppCompat's menu: its items f and the presenters that show them.
package k;

import java.util.ArrayList;

public class m_2 {
    public final ArrayList<o_2> f = new ArrayList<>();
    public final ArrayList<y_2> presenters = new ArrayList<>();

    public o_2 getItem(int index) {
        return f.get(index);
    }

    // Collapses the item's action view through the first presenter that does it.
    public boolean d(o_2 item) {
        for (y_2 presenter : presenters) {
            if (presenter.e(item)) {
                return true;
            }
        }
        return false;
    }

    // The items changed: every presenter updates.
    public void p(boolean structureChanged) {
        for (y_2 presenter : presenters) {
            presenter.i();
        }
    }
}
