// Stand-in for a library loader's listener: told when loading finished or failed.
package loader;

public interface LoadListener {
    void onLoaded();
    void onFailed(int reason);
}
