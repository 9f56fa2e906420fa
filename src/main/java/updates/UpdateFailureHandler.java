package updates;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed update check is only logged; the app goes on with the installed version.
 */
public final class UpdateFailureHandler implements Response.ErrorListener {
    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.w("UpdateCheck", "Update check failed", error);
    }
}
