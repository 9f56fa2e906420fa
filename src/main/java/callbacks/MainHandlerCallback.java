package callbacks;

import android.os.Handler;
import android.os.Message;
import app.dispatch.MultiCallback;

// The app's main-looper Handler.Callback; kind 0 serves a MultiCallback whose target is its lock.
public final class MainHandlerCallback implements Handler.Callback {
    private final Object target;
    private final int kind;

    public MainHandlerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A message carrying a task runs it while holding the owner's lock, so syncBarrier waits for it.
        if (kind == 0 && msg.obj instanceof Runnable) {
            synchronized (((MultiCallback) target).getTarget()) {
                ((Runnable) msg.obj).run();
            }
            return true;
        }
        return false;
    }
}
