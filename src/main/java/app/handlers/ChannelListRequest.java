/*
 * Volley request that downloads the channel list as a plain string and passes it to a
 * MultiCallback. parseNetworkResponse decodes the body and attaches cache data from the response
 * headers. Volley then hands that string to deliverResponse, which forwards it to the listener.
 * getHeaders adds a User-Agent built from the installed version name.
 */
package app.handlers;

import android.content.Context;

import app.dispatch.MultiCallback;

import callbacks.RequestFailureHandler;

import com.selneria.IPTV24BD.MainActivity;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public final class ChannelListRequest extends Request {
    public final MainActivity activity;
    public final Object lock = new Object();
    public final MultiCallback listener;

    public ChannelListRequest(MainActivity mainActivity, MultiCallback multiCallback, RequestFailureHandler failureHandler) {
        super("https://api.streamhub.example/app_stream_new.php?password=YOUR_API_PASSWORD&api_type=list", failureHandler);
        this.activity = mainActivity;
        this.listener = multiCallback;
    }

    @Override
    public final void deliverResponse(Object obj) {
        MultiCallback multiCallback;
        String str = (String) obj;
        // The listener is read under the lock and called outside it, so the callback never runs
        // while the lock is held.
        synchronized (this.lock) {
            multiCallback = listener;
        }
        if (multiCallback != null) {
            multiCallback.onResponse(str);
        }
    }

    @Override
    public final HashMap getHeaders() {
        Context context = activity;
        HashMap hashMap = new HashMap();
        String str = "IPTV24BD/2.3";
        try {
            // If the package lookup throws, the fixed default agent set on the line above is sent
            // instead.
            str = "IPTV24BD/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {}
        hashMap.put("User-Agent", str);
        return hashMap;
    }

    @Override
    public final Response parseNetworkResponse(NetworkResponse networkResult) {
        String str;
        try {
            // Uses the charset named in the Content-Type header, or ISO-8859-1 when none is given;
            // an unsupported charset name drops to the platform default in the catch below.
            str = new String(networkResult.data, HttpHeaderParser.parseCharset(networkResult.headers, "ISO-8859-1"));
        } catch (UnsupportedEncodingException ignored) {
            str = new String((byte[]) networkResult.data);
        }
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResult);
        Response result = Response.success(str, cacheEntry);
        return result;
    }
}
