// Stand-in for Media3's subtitle cue group; this player never sends one.
package text;

public final class SubtitleCues {
}
