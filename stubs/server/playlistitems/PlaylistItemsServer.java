/*
 * Stand-in for the YouTube Data API v3 playlistItems call, which can't be reached here: a small HTTP
 * server on 127.0.0.1 that pages the playlists of stubs/server/playlists.tsv. A line there is one
 * video (playlist id, video id, title, description, split by tabs), and one with no description
 * gives an item that lacks it; a line with the playlist id alone makes an empty playlist. An unknown
 * playlist gets 404.
 */
package playlistitems;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads every playlist into memory once and serves pages from a system-chosen loopback port.
 * Unlike the Data API, it ignores the key and part parameters.
 */
public class PlaylistItemsServer {

    private final Map<String, List<String[]>> playlists = new HashMap<>();
    private final HttpServer server;

    public PlaylistItemsServer(String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            List<String[]> videos = playlists.computeIfAbsent(fields[0], id -> new ArrayList<>());
            if (fields.length > 2) {
                videos.add(fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/youtube/v3/playlistItems", this::answer);
        server.start();
    }

    /** The playlist URL to point the app at, with the query its own URL starts with. */
    public String url() {
        return base() + "/youtube/v3/playlistItems?part=snippet&maxResults=25";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        List<String[]> videos = playlists.get(query.get("playlistId"));
        int status = 404;
        // This error body carries only the code, without the message and errors list the Data API
        // sends.
        String body = "{\"error\":{\"code\":404}}";
        if (videos != null) {
            try {
                body = page(videos, Integer.parseInt(query.getOrDefault("maxResults", "5")),
                        query.getOrDefault("pageToken", "")).toString();
                status = 200;
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The page that starts at the token's index: maxResults items, and a token while more remain. */
    private JSONObject page(List<String[]> videos, int maxResults, String pageToken) throws JSONException {
        // Tokens here are the decimal start index, unlike the Data API's opaque tokens.
        int start = pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken);
        int end = Math.min(start + maxResults, videos.size());
        JSONArray items = new JSONArray();
        for (String[] video : videos.subList(Math.min(start, end), end)) {
            items.put(new JSONObject().put("snippet", new JSONObject()
                    .put("title", video[2])
                    .put("description", video.length > 3 ? video[3] : null)
                    // This server has no thumbnails: the app shows its placeholder.
                    .put("thumbnails", new JSONObject().put("default",
                            new JSONObject().put("url", base() + "/vi/" + video[1] + "/default.jpg")))
                    .put("resourceId", new JSONObject().put("videoId", video[1]))));
        }
        JSONObject page = new JSONObject()
                .put("pageInfo", new JSONObject().put("totalResults", videos.size()).put("resultsPerPage", maxResults))
                .put("items", items);
        if (end < videos.size()) {
            page.put("nextPageToken", String.valueOf(end));
        }
        return page;
    }
}
