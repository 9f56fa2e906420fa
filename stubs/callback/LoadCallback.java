// Stand-in for a library load callback: loading finished.
package callback;

public interface LoadCallback {
    void onLoaded();
}
