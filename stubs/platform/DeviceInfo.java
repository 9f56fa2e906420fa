// Stand-in for Media3's Util.SDK_INT: the device's API level, assignable so tests can set another.
package platform;

import android.os.Build;

public final class DeviceInfo {
    public static int SDK_INT = Build.VERSION.SDK_INT;
}
