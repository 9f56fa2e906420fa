/*
 * Success side of the update check. It compares the reply's version_code with the installed
 * versionCode and, only when the reply is newer, shows a dialog whose Download button gets the
 * reply's apk_url and whose Later button just dismisses.
 */
package callbacks;

import android.app.AlertDialog;

import app.handlers.DismissClickListener;
import app.handlers.UpdateDownloadClickListener;

import com.android.volley.Response;
import com.selneria.IPTV24BD.MainActivity;

import org.json.JSONObject;

public final class UpdateResultHandler implements Response.Listener<JSONObject> {
    public final MainActivity activity;

    public UpdateResultHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Offers the download only when the server's version_code is above the installed versionCode.
     */
    @Override
    public final void onResponse(JSONObject update) {
        int installed;
        try {
            installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // If the package lookup throws, the reply is dropped and no dialog appears.
            return;
        }
        // optInt gives 0 for a missing or non-numeric version_code, so such a reply is never
        // offered over a positive installed code; for example 12 against 11 shows the dialog,
        // while 11 against 11 does not.
        if (update.optInt("version_code") > installed) {
            new AlertDialog.Builder(activity)
                    .setTitle("Update Available")
                    .setMessage("Version " + update.optString("version_name") + " is available.")
                    .setPositiveButton("Download", new UpdateDownloadClickListener(activity, update.optString("apk_url")))
                    .setNegativeButton("Later", new DismissClickListener(0))
                    .show();
        }
    }
}
