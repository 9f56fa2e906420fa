// Stand-in for Media3's track info tag on a track view: its group and its index there.
package selection;

import media.MediaTrackGroup;

public class TrackTag {
    public final GroupInfo groupInfo;
    public final int trackIndex;

    public TrackTag(GroupInfo groupInfo, int trackIndex) {
        this.groupInfo = groupInfo;
        this.trackIndex = trackIndex;
    }

    public static final class GroupInfo {
        public final MediaTrackGroup group;
        public final boolean adaptiveSupported;

        public GroupInfo(MediaTrackGroup group, boolean adaptiveSupported) {
            this.group = group;
            this.adaptiveSupported = adaptiveSupported;
        }
    }
}
