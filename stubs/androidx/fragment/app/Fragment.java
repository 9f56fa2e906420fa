// Stand-in for AndroidX's Fragment: the permission result callback that a fragment overrides.
package androidx.fragment.app;

public class Fragment {
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
