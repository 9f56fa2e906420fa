/*
 * Volley failure callback shared by two screens, where the kind fixed at construction decides how
 * target is cast and which views change. Kind 16 treats target as MainActivity, hides its progress
 * view and shows a Network Error dialog whose OK button uses DismissClickListener2. Every other
 * kind treats target as New, hides the player and loading spinner, and shows the info layout
 * instead.
 */
package callbacks;

import android.app.AlertDialog;
import android.view.View;

import app.handlers.DismissClickListener2;

import com.android.volley.VolleyError;
import com.selneria.IPTV24BD.MainActivity;
import com.selneria.IPTV24BD.New;

public final class ErrorListener implements RequestFailureHandler {
    // 16: MainActivity's channel list failed, otherwise New's stream request
    public final int kind;
    public final Object target;

    public ErrorListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 16:
                MainActivity activity = (MainActivity) target;
                activity.progressView.setVisibility(View.GONE);
                new AlertDialog.Builder(activity)
                        .setTitle("Network Error")
                        .setMessage("The channel list could not be loaded.")
                        .setPositiveButton("OK", new DismissClickListener2())
                        .show();
                return;
            default:
                New screen = (New) target;
                screen.playerView.setVisibility(View.GONE);
                screen.infoLayout.setVisibility(View.VISIBLE);
                screen.loadingProgress.setVisibility(View.GONE);
                return;
        }
    }
}
