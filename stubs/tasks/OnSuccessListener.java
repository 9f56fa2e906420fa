// Stand-in for Firebase tasks' OnSuccessListener.
package tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
