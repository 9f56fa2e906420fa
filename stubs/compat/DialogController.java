// Stand-in for AppCompat's alert controller: the dialog, its buttons and messages, its handler.
package compat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

public class DialogController {
    public final DialogInterface dialog;
    public final Button positiveButton, negativeButton, neutralButton;
    public Message positiveMessage, negativeMessage, neutralMessage;
    public final Handler handler;

    public DialogController(Context context, DialogInterface dialog) {
        this.dialog = dialog;
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        neutralButton = new Button(context);
        // Message 1 dismisses the dialog; a button's message calls its listener with its code.
        handler = new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 1) {
                ((DialogInterface) message.obj).dismiss();
            } else {
                ((DialogInterface.OnClickListener) message.obj).onClick(dialog, message.what);
            }
            return true;
        });
    }
}
