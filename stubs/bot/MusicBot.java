// Stand-in for the Discord music bot: its HTTP API on loopback, state kept in memory. Start: MusicBot PORT.
package bot;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MusicBot {
    public final List<Map<String, Object>> queue = new ArrayList<>();
    public int volume = 100;
    public boolean paused;
    private final HttpServer server;

    public MusicBot(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private synchronized String answer(String path, String value) {
        switch (path) {
            case "/play":
                int dash = value.indexOf(" - ");
                Map<String, Object> song = new LinkedHashMap<>();
                song.put("title", value);
                song.put("author", dash < 0 ? "Unknown" : value.substring(0, dash));
                song.put("uri", "search:" + value);
                song.put("duration", 0);
                if (queue.isEmpty()) {
                    paused = false;
                }
                queue.add(song);
                return value;
            case "/pause":
                if (queue.isEmpty() || paused) {
                    return "There is nothing playing to pause.";
                }
                paused = true;
                return "Paused " + queue.get(0).get("title") + ".";
            case "/resume":
                if (queue.isEmpty() || !paused) {
                    return "There is nothing paused to resume.";
                }
                paused = false;
                return "Resumed " + queue.get(0).get("title") + ".";
            case "/skip":
                if (queue.isEmpty()) {
                    return "There is nothing to skip.";
                }
                paused = false;
                return "Skipped " + queue.remove(0).get("title") + ".";
            case "/volume":
                if (value.matches("\\d{1,3}") && Integer.parseInt(value) <= 100) {
                    volume = Integer.parseInt(value);
                    return "Volume set to " + volume + ".";
                }
                return "The volume must be a number from 0 to 100.";
            case "/queue":
                return new Gson().toJson(Map.of("volume", volume, "queue", queue));
            default:
                return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String value = query == null ? "" : URLDecoder.decode(query.substring(query.indexOf('=') + 1), StandardCharsets.UTF_8);
        String body = answer(exchange.getRequestURI().getPath(), value);
        byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Music bot stand-in on http://127.0.0.1:" + new MusicBot(Integer.parseInt(args[0])).getPort());
    }
}
