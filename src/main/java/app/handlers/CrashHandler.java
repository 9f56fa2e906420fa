/*
 * Uncaught-exception handler that stores the failure's stack trace as a string under last_crash in
 * crash_prefs and then ends the process with exit status 2.
 */
package app.handlers;

import android.content.Context;
import android.util.Log;

import com.selneria.IPTV24BD.MainActivity;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final MainActivity activity;

    public CrashHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable th) {
        MainActivity mainActivity = this.activity;
        // stored synchronously so the report survives the exit below
        mainActivity.getSharedPreferences("crash_prefs", Context.MODE_PRIVATE).edit().putString("last_crash", Log.getStackTraceString(th)).commit();
        System.exit(2);
    }
}
