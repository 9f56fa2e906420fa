package app.handlers;

import android.content.Context;

import app.dispatch.MultiCallback;

import callbacks.RequestFailureHandler;
import callbacks.UpdateResultHandler;

import com.selneria.IPTV24BD.MainActivity;
import com.selneria.IPTV24BD.New;

import compat.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import requests.CacheEntry;
import requests.FailureListener;
import requests.HttpRequest;
import requests.ParseFailure;
import requests.ResultListener;

import results.NetworkResult;

import updates.UpdateFailureHandler;

import util.Tasks;

public final class UpdateCheckRequest extends HttpRequest {
    // 0: created for MainActivity, 1: created for New
    public int mode;
    public BaseActivity context;
    public final Object lock = new Object();
    public final ResultListener listener;

    public UpdateCheckRequest(String url, ResultListener resultListener, FailureListener failureListener) {
        super(url, failureListener);
        this.listener = resultListener;
    }

    @Override
    public final void deliverResponse(Object response) {
        ResultListener resultListener;
        synchronized (this.lock) {
            resultListener = listener;
        }
        if (resultListener != null) {
            resultListener.onResult(response);
        }
    }

    @Override
    public final HashMap getHeaders() {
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
    public final NetworkResult parseNetworkResponse(NetworkResult networkResult) {
        try {
            String str = new String((byte[]) networkResult.data, Tasks.parseCharset("utf-8", (Map) networkResult.headers));
            JSONObject json = new JSONObject(str);
            CacheEntry cacheEntry = Tasks.parseCacheHeaders(networkResult);
            NetworkResult result = new NetworkResult(json, cacheEntry);
            return result;
        } catch (UnsupportedEncodingException e) {
            ParseFailure encodingFailure = new ParseFailure(e);
            NetworkResult encodingResult = new NetworkResult(encodingFailure);
            return encodingResult;
        } catch (JSONException e2) {
            ParseFailure jsonFailure = new ParseFailure(e2);
            NetworkResult jsonResult = new NetworkResult(jsonFailure);
            return jsonResult;
        }
    }

    public UpdateCheckRequest(MainActivity mainActivity, UpdateResultHandler resultHandler, UpdateFailureHandler failureHandler) {
        this("https://api.streamhub.example/update.json", resultHandler, failureHandler);
        this.mode = 0;
        this.context = mainActivity;
    }

    public UpdateCheckRequest(New screen, String str, MultiCallback multiCallback, RequestFailureHandler failureHandler) {
        this(str, multiCallback, failureHandler);
        this.mode = 1;
        this.context = screen;
    }
}
