// Stand-in for AndroidX's CancellationSignal.OnCancelListener.
package signals;

public interface OnCancelListener {
    void onCancel();
}
