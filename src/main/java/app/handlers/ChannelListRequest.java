package app.handlers;

import android.content.Context;

import app.dispatch.MultiCallback;

import callbacks.RequestFailureHandler;

import com.selneria.IPTV24BD.MainActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import requests.CacheEntry;
import requests.HttpRequest;

import results.NetworkResult;

import util.Tasks;

public final class ChannelListRequest extends HttpRequest {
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
        synchronized (this.lock) {
            multiCallback = listener;
        }
        if (multiCallback != null) {
            multiCallback.onResult(str);
        }
    }

    @Override
    public final HashMap getHeaders() {
        Context context = activity;
        HashMap hashMap = new HashMap();
        String str = "IPTV24BD/2.3";
        try {
            str = "IPTV24BD/" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ignored) {}
        hashMap.put("User-Agent", str);
        return hashMap;
    }

    @Override
    public final NetworkResult parseNetworkResponse(NetworkResult networkResult) {
        String str;
        try {
            str = new String((byte[]) networkResult.data, Tasks.parseCharset("ISO-8859-1", (Map) networkResult.headers));
        } catch (UnsupportedEncodingException ignored) {
            str = new String((byte[]) networkResult.data);
        }
        CacheEntry cacheEntry = Tasks.parseCacheHeaders(networkResult);
        NetworkResult result = new NetworkResult(str, cacheEntry);
        return result;
    }
}
