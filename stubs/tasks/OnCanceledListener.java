// Stand-in for Firebase tasks' OnCanceledListener.
package tasks;

public interface OnCanceledListener {
    void onCanceled();
}
