// Stand-in for Media3's loading info: a is the playback position.
package q0;

public class J_2 {
    public final long a;

    public J_2(long playbackPositionUs) {
        a = playbackPositionUs;
    }
}
