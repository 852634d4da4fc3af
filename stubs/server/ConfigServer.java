// Stand-in for the app's remote config server (test/dev tool, not the real backend):
// GET /api/queryConfigByKey?key=K answers the JSON file <dir>/K.json, read on every request.
// Run: java stubs/server/ConfigServer.java [port] [dir]   (defaults: 18766, stubs/server/config)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {

    public static final int DEFAULT_PORT = 18766;
    public static final String DEFAULT_DIR = "stubs/server/config";
    static final String PATH = "/api/queryConfigByKey";

    /** Starts the server on the port (all local addresses; 0 = any free port) and returns it. */
    public static HttpServer start(int port, File dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, dir);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, File dir) throws IOException {
        if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"code\":405}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            send(exchange, 404, notFound());
            return;
        }
        String key = queryParam(exchange.getRequestURI().getRawQuery(), "key");
        if (key == null || key.isEmpty() || key.contains("/") || key.contains("\\") || key.contains("..")) {
            send(exchange, 404, notFound());
            return;
        }
        File file = new File(dir, key + ".json");
        if (!file.isFile()) {
            send(exchange, 404, notFound());
            return;
        }
        byte[] body;
        try {
            body = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            send(exchange, 500, "{\"code\":500}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, body);
    }

    private static byte[] notFound() {
        return "{\"code\":404}".getBytes(StandardCharsets.UTF_8);
    }

    /** First value of the parameter in a raw query string, URL-decoded as UTF-8. */
    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                if (name.equals(URLDecoder.decode(k, StandardCharsets.UTF_8))) {
                    return URLDecoder.decode(v, StandardCharsets.UTF_8);
                }
            } catch (IllegalArgumentException e) {
                return null; // malformed %-escape
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dir = new File(args.length > 1 ? args[1] : DEFAULT_DIR);
        HttpServer server = start(port, dir);
        System.out.println("ConfigServer listening on port " + server.getAddress().getPort()
                + " (all local addresses), serving " + dir.getAbsolutePath());
    }
}
