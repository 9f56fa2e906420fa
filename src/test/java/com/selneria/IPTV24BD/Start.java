/*
 * Hosts the app as a Robolectric test in a landscape 800x480 dp window with native graphics. It
 * starts MainActivity through the shared helpers, waits for the list and its logos, prints the
 * selected tab, the visible channels and any open dialog, then renders the window to a PNG.
 */
package com.selneria.IPTV24BD;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

/**
 * The app's start (see README): Robolectric is the host. It starts MainActivity, as the launcher
 * would, against the stub server, prints what the screen shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class Start {
    @Test
    public void start() throws Exception {
        // This class has no @Before, so it starts the stub server itself.
        StubServer.start();
        MainActivity activity = MainActivityTest.start();
        MainActivityTest.waitFor(() -> activity.progressView.getVisibility() == View.GONE);
        // Waits until the server has logged at least one logo request for each grid cell that is
        // laid out.
        MainActivityTest.waitFor(() -> StubServer.log.stream().filter(line -> line.contains("/logo/")).count() >= activity.channelList.getChildCount());
        // Picasso hands its loaded logos over in batches, then fades them in.
        for (int i = 0; i < 3; i++) {
            // Sleeping lets Picasso's threads finish while idleFor moves the main clock through
            // the fade.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        System.out.println("Selected tab: " + MainActivity.selectedCategory);
        // Child count covers only cells that are laid out, so only visible channels are printed.
        for (int i = 0; i < activity.channelList.getChildCount(); i++) {
            System.out.println("Channel: " + ((TextView) activity.channelList.getChildAt(i).findViewById(R.id.textview)).getText());
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog still on screen is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, so the whole window is drawn.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or opening the file fails.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/screen.png");
    }
}
