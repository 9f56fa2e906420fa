package callbacks;

import com.android.volley.Response;

/**
 * The failure side of the app's own requests.
 */
public interface RequestFailureHandler extends Response.ErrorListener {
}
