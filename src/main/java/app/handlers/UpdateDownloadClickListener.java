/*
 * Dialog button handler that downloads the given URL through the system DownloadManager into the
 * app's external Downloads directory as update.apk. It then stores the download id on
 * MainActivity.
 */
package app.handlers;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.selneria.IPTV24BD.MainActivity;

import java.io.File;

public final class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String url;

    public UpdateDownloadClickListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.url = str;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        // an older download would block the new file name
        File file = new File(mainActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        if (file.exists()) {
            file.delete();
        }
        // The notification stays visible while the file downloads and after it completes.
        DownloadManager.Request destinationInExternalFilesDir = new DownloadManager.Request(Uri.parse(this.url)).setTitle("Downloading Update").setDescription("Please wait while the app securely updates...").setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).setDestinationInExternalFilesDir(mainActivity, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        DownloadManager downloadManager = (DownloadManager) mainActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Without a DownloadManager nothing is queued, no toast is shown and downloadId keeps its
        // earlier value.
        if (downloadManager != null) {
            // enqueue returns the id by which DownloadManager identifies this download later.
            mainActivity.downloadId = downloadManager.enqueue(destinationInExternalFilesDir);
            Toast.makeText(mainActivity, "Downloading update in background...", Toast.LENGTH_LONG).show();
        }
    }
}
