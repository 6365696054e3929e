// Stand-in for the app's video API server, which is not served here: serves the video categories,
// the language lists and the video pages from data.txt, and the files of media/, over the JDK's
// HTTP server. Run from the project root: java stubs/videoapi/VideoApiServer.java [port]
package videoapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoApiServer {
    static final int PAGE_SIZE = 5;
    static final Path DIR = Paths.get("stubs", "videoapi");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Video API stand-in on http://localhost:" + port + "/");
    }

    public static HttpServer start(int port) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(DIR.resolve("data.txt"), StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) rows.add(line.split("\\|"));
        }
        String media = "http://localhost:" + port + "/media/";
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);

        server.createContext("/categories", ex -> {
            List<String> items = new ArrayList<>();
            for (String[] r : rows) {
                if (r[0].equals("C")) items.add("{\"id\":" + r[1] + ",\"name\":" + str(r[2]) + ",\"icon\":" + str(media + r[3]) + "}");
            }
            send(ex, "application/json", ("{\"data\":[" + String.join(",", items) + "]}").getBytes(StandardCharsets.UTF_8));
        });

        server.createContext("/languages", ex -> {
            List<String> sections = new ArrayList<>();
            for (String section : new String[]{"video", "dp", "joke", "text"}) {
                List<String> items = new ArrayList<>();
                for (String[] r : rows) {
                    if (r[0].equals("L") && r[1].equals(section)) items.add("{\"id\":" + str(r[2]) + ",\"name\":" + str(r[3]) + "}");
                }
                sections.add("\"" + section + "_categories\":[" + String.join(",", items) + "]");
            }
            send(ex, "application/json", ("{" + String.join(",", sections) + "}").getBytes(StandardCharsets.UTF_8));
        });

        // Videos of one category, filtered by title text and language (empty: all), PAGE_SIZE a page.
        server.createContext("/videos", ex -> {
            Map<String, String> q = query(ex);
            String search = q.getOrDefault("search", "").toLowerCase();
            String language = q.getOrDefault("language_id", "");
            int first = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
            List<String> items = new ArrayList<>();
            int found = 0;
            for (String[] r : rows) {
                if (r[0].equals("V") && r[2].equals(q.get("category")) && r[5].toLowerCase().contains(search)
                        && (language.isEmpty() || r[3].equals(language)) && found++ >= first && items.size() < PAGE_SIZE) {
                    items.add("{\"id\":" + r[1] + ",\"name\":" + str(r[5]) + ",\"thumb\":" + str(media + r[6])
                            + ",\"video\":" + str(media + r[7]) + ",\"view_counter\":" + str(r[4]) + "}");
                }
            }
            send(ex, "application/json", ("{\"data\":[" + String.join(",", items) + "]}").getBytes(StandardCharsets.UTF_8));
        });

        server.createContext("/media/", ex -> {
            String path = ex.getRequestURI().getPath();
            Path file = DIR.resolve("media").resolve(path.substring(path.lastIndexOf('/') + 1));
            if (!Files.isRegularFile(file)) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            send(ex, path.endsWith(".png") ? "image/png" : "video/mp4", Files.readAllBytes(file));
        });
        server.start();
        return server;
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
