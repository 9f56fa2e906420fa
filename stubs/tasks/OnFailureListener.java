// Stand-in for Firebase tasks' OnFailureListener.
package tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
