// Stand-in for a Media3 value type that the player listener receives; this player never sends one.
package media;

public final class VideoDimensions {
}
