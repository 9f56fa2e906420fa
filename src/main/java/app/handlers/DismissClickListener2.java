/*
 * Dialog button handler that dismisses the dialog and does nothing else.
 */
package app.handlers;

import android.content.DialogInterface;

public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
