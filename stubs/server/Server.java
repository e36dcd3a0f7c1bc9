// Stand-in for the app's own server, which can't be had: serves albums, statistics, notifications and images
// on localhost from a data folder. Run: java stubs/server/Server.java stubs/server/data
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import javax.imageio.ImageIO;

public class Server {
    final File data;
    final Properties settings;
    final String base;

    Server(File data) throws IOException {
        this.data = data;
        settings = load(new File(data, "settings.properties"));
        base = "http://localhost:" + settings.getProperty("port");
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/server/data"));
    }

    public static HttpServer start(File data) throws IOException {
        Server server = new Server(data);
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(server.settings.getProperty("port"))), 0);
        http.createContext("/", server::handle);
        http.start();
        System.out.println("server on " + server.base + " from " + data);
        return http;
    }

    static Properties load(File file) throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        return properties;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            File image = path.startsWith("/images/") ? new File(data, "albums/" + path.substring(8)) : null;
            if (path.equals("/album_list")) {
                send(exchange, 200, "application/json", albums(params.getOrDefault("page", "1")));
            } else if (path.equals("/init")) {
                System.out.println("statistics " + params);
                send(exchange, 200, "application/json", "{\"status\":true,\"data\":{\"unitid\":" + quote(settings.getProperty("unitid"))
                        + ",\"showAd\":" + settings.getProperty("showAd") + ",\"homeurl\":" + quote(settings.getProperty("homeurl")) + "}}");
            } else if (path.equals("/notification")) {
                send(exchange, 200, "application/json", notification());
            } else if (path.equals("/home")) {
                send(exchange, 200, "text/html", "<html><body><h1>Relax Beauty</h1><p>Your pictures, your wallpapers.</p></body></html>");
            } else if (image != null && !path.contains("..") && image.isFile()) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(image.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException | IOException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static File[] sorted(File folder) {
        File[] files = folder.listFiles();
        files = files == null ? new File[0] : files;
        Arrays.sort(files);
        return files;
    }

    /** One page of albums, a folder each, its sorted images, the first the cover. */
    String albums(String pageParam) throws IOException {
        int pageSize = Integer.parseInt(settings.getProperty("page_size"));
        int page = Math.max(1, Integer.parseInt(pageParam));
        List<File> folders = new ArrayList<>();
        for (File folder : sorted(new File(data, "albums"))) {
            if (folder.isDirectory() && sorted(folder).length > 0) {
                folders.add(folder);
            }
        }
        if ((page - 1) * pageSize >= folders.size()) {
            return "{\"status\":false}";
        }
        StringBuilder json = new StringBuilder("{\"status\":true,\"data\":[");
        for (int i = (page - 1) * pageSize; i < Math.min(page * pageSize, folders.size()); i++) {
            File[] images = sorted(folders.get(i));
            BufferedImage cover = ImageIO.read(images[0]);
            json.append(i > (page - 1) * pageSize ? "," : "").append("{\"cover\":").append(quote(url(images[0])))
                    .append(",\"width\":").append(cover.getWidth()).append(",\"height\":").append(cover.getHeight()).append(",\"images\":[");
            for (int k = 0; k < images.length; k++) {
                json.append(k > 0 ? "," : "").append("{\"path\":").append(quote(url(images[k]))).append('}');
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    String url(File image) {
        return base + "/images/" + image.getParentFile().getName() + "/" + image.getName();
    }

    /** The newest notification, by add_time; its texts are keyed "field.language" in its file. */
    String notification() throws IOException {
        Properties newest = null;
        for (File file : sorted(new File(data, "notifications"))) {
            Properties candidate = load(file);
            if (newest == null || Long.parseLong(candidate.getProperty("add_time")) > Long.parseLong(newest.getProperty("add_time"))) {
                newest = candidate;
            }
        }
        if (newest == null) {
            return "{\"status\":false}";
        }
        StringBuilder json = new StringBuilder("{\"status\":true,\"data\":{\"add_time\":" + newest.getProperty("add_time")
                + ",\"type\":" + newest.getProperty("type") + ",\"url\":" + quote(newest.getProperty("url", ""))
                + ",\"hide_icon\":" + quote(newest.getProperty("hide_icon", "false")));
        for (String field : new String[] {"ticker", "content_info", "content_title", "content_text"}) {
            json.append(",").append(quote(field)).append(":{");
            String separator = "";
            for (String key : newest.stringPropertyNames()) {
                if (key.startsWith(field + ".")) {
                    json.append(separator).append(quote(key.substring(field.length() + 1))).append(":").append(quote(newest.getProperty(key)));
                    separator = ",";
                }
            }
            json.append("}");
        }
        return json.append("}}").toString();
    }
}
