// Stand-in for Media3's track selection view: u "none", v "default", track views tagged TrackTag.
package androidx.media3.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

import media.MediaTrackGroup;
import media.TrackOverride;
import selection.TrackTag;

public class TrackSelectionView extends LinearLayout {
    public final CheckedTextView u, v;
    // x: groups shown, y: overrides, z: adaptive allowed, A: several overrides allowed, D: disabled.
    public final ArrayList<TrackTag.GroupInfo> x = new ArrayList<>();
    public final HashMap<MediaTrackGroup, TrackOverride> y = new HashMap<>();
    public boolean z, A, D;

    public TrackSelectionView(Context context) {
        super(context);
        addView(u = new CheckedTextView(context));
        addView(v = new CheckedTextView(context));
    }

    // Checks the views that match the selection.
    public void a() {
        u.setChecked(D);
        v.setChecked(!D && y.isEmpty());
        for (int i = 2; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TrackTag tag = (TrackTag) child.getTag();
            TrackOverride override = y.get(tag.groupInfo.group);
            ((CheckedTextView) child).setChecked(override != null && override.trackIndices.contains(tag.trackIndex));
        }
    }
}
