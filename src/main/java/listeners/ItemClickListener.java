/*
 * Grid tap handler for two screens, picked by kind: kind 2 has New play the tapped channel in
 * place, and any other kind starts New from MainActivity with the tapped grid position as the
 * position extra.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selneria.IPTV24BD.MainActivity;
import com.selneria.IPTV24BD.New;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    // 2: New's channel grid, otherwise MainActivity's
    public final int kind;
    public final Object target;

    public ItemClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            // Kind 2 casts target to New and any other kind casts it to MainActivity, so a
            // mismatched target throws ClassCastException.
            case 2:
                ((New) target).playChannel(position);
                return;
            default:
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, New.class).putExtra("position", position));
                return;
        }
    }
}
