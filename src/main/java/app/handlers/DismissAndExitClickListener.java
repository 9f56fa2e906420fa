/*
 * Dialog button handler that dismisses the dialog and then closes MainActivity together with every
 * activity below it in the same task.
 */
package app.handlers;

import android.content.DialogInterface;

import com.selneria.IPTV24BD.MainActivity;

public final class DismissAndExitClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DismissAndExitClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finishAffinity();
    }
}
