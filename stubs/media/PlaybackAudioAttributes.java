// Stand-in for Media3's AudioAttributes: the values copied onto the platform attributes.
package media;

public final class PlaybackAudioAttributes {
    public final int contentType, flags, usage, allowedCapturePolicy, spatializationBehavior;

    public PlaybackAudioAttributes(int contentType, int flags, int usage, int allowedCapturePolicy, int spatializationBehavior) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
        this.spatializationBehavior = spatializationBehavior;
    }
}
