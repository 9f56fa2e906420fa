/*
 * Volley request that fetches a JSON object for either MainActivity or the New screen and delivers
 * it to a Response.Listener. The two convenience constructors set mode and context after the base
 * constructor, and getHeaders uses them to build a User-Agent from the installed version name.
 * parseNetworkResponse decodes the body as text and parses it into a JSONObject. Decode or parse
 * failures become ParseError responses, which Volley sends to the error listener instead of to
 * deliverResponse.
 */
package app.handlers;

import android.content.Context;

import app.dispatch.MultiCallback;

import callbacks.RequestFailureHandler;
import callbacks.UpdateResultHandler;

import com.selneria.IPTV24BD.MainActivity;
import com.selneria.IPTV24BD.New;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import compat.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import updates.UpdateFailureHandler;

public final class UpdateCheckRequest extends Request {
    // 0: created for MainActivity, 1: created for New
    public int mode;
    public BaseActivity context;
    public final Object lock = new Object();
    public final Response.Listener listener;

    /**
     * Leaves mode at 0 and context null; a request built only through this constructor hits the
     * null context inside the try in getHeaders and so sends the fixed default agent.
     */
    public UpdateCheckRequest(String url, Response.Listener resultListener, Response.ErrorListener failureListener) {
        super(url, failureListener);
        this.listener = resultListener;
    }

    @Override
    public final void deliverResponse(Object response) {
        Response.Listener resultListener;
        // The listener is read under the lock and called after the lock is released.
        synchronized (this.lock) {
            resultListener = listener;
        }
        if (resultListener != null) {
            resultListener.onResponse(response);
        }
    }

    @Override
    public final HashMap getHeaders() {
        // Both branches build the same header; mode only selects the type context is cast to.
        switch (mode) {
            case 0:
                Context mainContext = (MainActivity) context;
                HashMap headers = new HashMap();
                String userAgent = "IPTV24BD/2.3";
                try {
                    userAgent = "IPTV24BD/" + mainContext.getPackageManager().getPackageInfo(mainContext.getPackageName(), 0).versionName;
                } catch (Exception ignored) {}
                headers.put("User-Agent", userAgent);
                return headers;
            default:
                Context playerContext = (New) context;
                HashMap playerHeaders = new HashMap();
                String playerAgent = "IPTV24BD/2.3";
                try {
                    playerAgent = "IPTV24BD/" + playerContext.getPackageManager().getPackageInfo(playerContext.getPackageName(), 0).versionName;
                } catch (Exception ignoredToo) {}
                playerHeaders.put("User-Agent", playerAgent);
                return playerHeaders;
        }
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResult) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 as the default.
            String str = new String(networkResult.data, HttpHeaderParser.parseCharset(networkResult.headers, "utf-8"));
            // A body that is not a JSON object, such as a top-level array, throws JSONException
            // here and is returned as a ParseError.
            JSONObject json = new JSONObject(str);
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResult);
            Response result = Response.success(json, cacheEntry);
            return result;
        } catch (UnsupportedEncodingException e) {
            ParseError encodingFailure = new ParseError(e);
            Response encodingResult = Response.error(encodingFailure);
            return encodingResult;
        } catch (JSONException e2) {
            ParseError jsonFailure = new ParseError(e2);
            Response jsonResult = Response.error(jsonFailure);
            return jsonResult;
        }
    }

    public UpdateCheckRequest(MainActivity mainActivity, UpdateResultHandler resultHandler, UpdateFailureHandler failureHandler) {
        this("https://api.streamhub.example/update.json", resultHandler, failureHandler);
        // Uses a fixed URL; mode 0 makes getHeaders read package info through the given
        // MainActivity.
        this.mode = 0;
        this.context = mainActivity;
    }

    public UpdateCheckRequest(New screen, String str, MultiCallback multiCallback, RequestFailureHandler failureHandler) {
        this(str, multiCallback, failureHandler);
        // Takes the URL from the caller and marks the request with mode 1 for the New screen.
        this.mode = 1;
        this.context = screen;
    }
}
