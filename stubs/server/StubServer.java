// Stub server for the tests and the start: stands in for api.streamhub.example and streams.example.
// It answers over HTTPS on this machine (port 443) from stubs/server/data.json; the JVM settings
// in pom.xml (jdk.net.hosts.file, the trust store) point the app's fixed URLs at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StubServer {
    /** What the server answers; read from the data file by each start, and open to change. */
    public static volatile JSONObject data;
    /** One line per request: its User-Agent, a space, its path and query. */
    public static final List<String> log = new CopyOnWriteArrayList<>();
    private static HttpsServer server;

    /** Starts the server on its first call; every call rereads the data file and clears the log. */
    public static synchronized void start() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data"))), StandardCharsets.UTF_8));
        log.clear();
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("stub.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", StubServer::handle);
        server.start();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        log.add(exchange.getRequestHeaders().getFirst("User-Agent") + " " + exchange.getRequestURI());
        int status = 200;
        byte[] body;
        try {
            if (path.equals("/app_stream_new.php")) {
                String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
                body = api(host, query(exchange), exchange.getRemoteAddress().getAddress().getHostAddress()).getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/update.json")) {
                body = data.getJSONObject("latest").toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/live/") && path.endsWith(".m3u8") && isOnline(path.substring(6, path.length() - 5))) {
                // The playlist holds only the header and target duration and lists no media
                // segments, so a player that fetches it gets nothing to play, unlike a live HLS
                // stream, whose media playlist names segments to download.
                body = "#EXTM3U\n#EXT-X-TARGETDURATION:10\n".getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/logo/")) {
                body = Files.readAllBytes(Paths.get(System.getProperty("stub.data")).resolveSibling("logo.png"));
            } else {
                status = 404;
                body = "Not found".getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            status = 500;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The channel list, or a channel's stream URL, for a caller that sends this host's password. */
    private static String api(String host, Map<String, String> query, String callerIp) throws JSONException {
        if (!data.getJSONObject("passwords").optString(host).equals(query.get("password"))) {
            return new JSONObject().put("error_msg", "Invalid password").put("your_ip", callerIp).toString();
        }
        if ("list".equals(query.get("api_type"))) {
            return String.valueOf(data.get("channels"));
        }
        String stream = query.get("api_stream");
        if (channel(stream) == null) {
            return new JSONObject().put("error_msg", "Unknown stream").toString();
        }
        return new JSONObject().put("stream_url", "https://streams.example/live/" + stream.replace(" ", "%20") + ".m3u8").toString();
    }

    private static boolean isOnline(String stream) throws JSONException {
        return channel(stream) != null && !data.getJSONArray("offline").toString().contains(JSONObject.quote(stream));
    }

    private static JSONObject channel(String stream) throws JSONException {
        JSONArray channels = data.optJSONArray("channels");
        for (int i = 0; channels != null && i < channels.length(); i++) {
            if (channels.getJSONObject(i).optString("stream_name").equals(stream)) {
                return channels.getJSONObject(i);
            }
        }
        return null;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            query.put(equals < 0 ? pair : pair.substring(0, equals), equals < 0 ? "" : pair.substring(equals + 1));
        }
        return query;
    }
}
