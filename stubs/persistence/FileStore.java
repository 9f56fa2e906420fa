// Stand-in for Crashlytics' FileStore: only the app's files directory.
package persistence;

import android.content.Context;
import java.io.File;

public class FileStore {
    public final File filesDir;

    public FileStore(Context context) {
        filesDir = context.getFilesDir();
    }
}
