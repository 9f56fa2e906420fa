/*
 * Handler callback that only stores a kind and a target: handleMessage returns false for every
 * message, so the owning Handler goes on to its own handleMessage.
 */
package callbacks;

import android.os.Handler;
import android.os.Message;

public final class MainHandlerCallback implements Handler.Callback {
    // 0: the main-looper Handler that MultiCallback kind 15 makes
    public final int kind;
    public final Object target;

    public MainHandlerCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        return false;
    }
}
