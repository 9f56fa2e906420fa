// Stand-in for AndroidX's pre-API-25 InputContentInfoCompat impl: keeps the values itself.
package content;

import android.content.ClipDescription;
import android.net.Uri;

public final class ContentHolder {
    public final Uri contentUri, linkUri;
    public final ClipDescription description;
    /**
     * Unlike AndroidX's base impl, this also keeps kind.
     */
    public final int kind;

    public ContentHolder(Uri contentUri, ClipDescription description, Uri linkUri, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.kind = kind;
    }
}
