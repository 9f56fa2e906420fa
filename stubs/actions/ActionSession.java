// Stand-in for AppCompat's action mode: finish() ends it.
package actions;

public class ActionSession {
    public boolean finished;

    public void finish() {
        finished = true;
    }
}
