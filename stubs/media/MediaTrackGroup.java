// Stand-in for Media3's track group: a group of tracks, told apart by identity.
package media;

public final class MediaTrackGroup {
}
