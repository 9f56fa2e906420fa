// Stand-in for Media3's PlaybackException: why the player stopped.
package media;

public final class PlaybackError extends Exception {
    public PlaybackError(Throwable cause) {
        super(cause);
    }
}
