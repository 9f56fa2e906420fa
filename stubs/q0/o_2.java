// Stand-in for Media3's ExoPlayer.Builder: the settings a player is built from.
package q0;

import android.content.Context;

public final class o_2 {
    public final Context context;
    /** The media source factory supplier. */
    public m_2 d;
    /** Set once the player is built. */
    public boolean r;

    public o_2(Context context) {
        this.context = context;
    }
}
