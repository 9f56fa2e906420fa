// Stand-in for Crashlytics' CommonUtils: reading a stream to text and closing quietly.
package common;

import android.util.Log;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class CommonUtils {
    public static String streamToString(InputStream stream) throws IOException {
        return new String(stream.readAllBytes(), "UTF-8");
    }

    public static void closeOrLog(Closeable closeable, String message) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", message, e);
        }
    }
}
