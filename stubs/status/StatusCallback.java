// Stand-in for a library status callback: loading failed with a reason code.
package status;

public interface StatusCallback {
    void onFailed(int reason);
}
