// Stand-in for the community server, which can't be had here: a small HTTP server on loopback, on a
// port chosen when it starts, that answers the video status and play-URL requests from the videos
// it was given and keeps the path of each request it got.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommunityServer {
    /** The path of each request, in the order they came. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> playUrls = new ConcurrentHashMap<>();
    private final Map<String, Boolean> encoded = new ConcurrentHashMap<>();
    private final HttpServer http;

    public CommunityServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    /** The API address to give the app. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void addVideo(String videoId, boolean isEncodingComplete, String playUrl) {
        encoded.put(videoId, isEncodingComplete);
        playUrls.put(videoId, playUrl);
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        String[] parts = path.split("/");
        String body = null;
        if (parts.length == 4 && parts[1].equals("videos") && encoded.containsKey(parts[2])) {
            String playUrl = encoded.get(parts[2]) ? "\"" + playUrls.get(parts[2]) + "\"" : "null";
            if (parts[3].equals("status")) {
                body = "{\"isEncodingComplete\":" + encoded.get(parts[2]) + ",\"playUrl\":" + playUrl + "}";
            } else if (parts[3].equals("play-url")) {
                body = "{\"playUrl\":" + playUrl + "}";
            }
        }
        byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
