/*
 * Handles the buttons of a crash dialog shown on MainActivity, with the action chosen by kind.
 */
package app.handlers;

import android.content.Context;
import android.content.DialogInterface;

import com.selneria.IPTV24BD.MainActivity;

public final class CrashDialogClickListener implements DialogInterface.OnClickListener {
    // 0 clears the stored crash report, any other value closes the app
    public final int kind;
    public final MainActivity activity;

    public CrashDialogClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                // Clearing crash_prefs removes the last_crash entry that CrashHandler writes,
                // along with anything else stored in that file.
                mainActivity.getSharedPreferences("crash_prefs", Context.MODE_PRIVATE).edit().clear().apply();
                return;
            case 1:
                // finishAffinity closes this activity and every activity below it in the same
                // task.
                mainActivity.finishAffinity();
                return;
            default:
                mainActivity.finishAffinity();
                return;
        }
    }
}
