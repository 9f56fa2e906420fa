// Stand-in for Media3's track selection override: a group and the track indices chosen in it.
package media;

import java.util.List;

public final class TrackOverride {
    public final MediaTrackGroup group;
    public final List<Integer> trackIndices;

    public TrackOverride(MediaTrackGroup group, List<Integer> trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
