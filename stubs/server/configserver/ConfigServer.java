/*
 * Replacement for the app's config server, which can't be had here: a small HTTP server on this
 * machine answering api/queryConfigByKey (form field key) and api/getPolicyInfo (umengid,
 * channelId) from its own config file, read anew for every request. In that file, key.<key> and
 * policy.<umengid> hold the JSON replies; a key it does not hold gets code 404.
 * Start: java stubs/server/configserver/ConfigServer.java [port, default 8125] [config file]
 */
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigServer {
    public static final int DEFAULT_PORT = 8125;

    private final HttpServer server;
    private final Path config;

    public ConfigServer(int port, Path config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/queryConfigByKey", exchange -> reply(exchange, "key.", "key"));
        server.createContext("/api/getPolicyInfo", exchange -> reply(exchange, "policy.", "umengid"));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void reply(HttpExchange exchange, String prefix, String field) throws IOException {
        String name = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).get(field);
        Properties entries = new Properties();
        try (Reader reader = Files.newBufferedReader(config, StandardCharsets.UTF_8)) {
            entries.load(reader);
        }
        String body = entries.getProperty(prefix + name, "{\"code\":404,\"msg\":\"no config for " + field + "\"}");
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path config = Path.of(args.length > 1 ? args[1] : "stubs/server/config.properties");
        new ConfigServer(port, config).start();
        System.out.println("config server on 127.0.0.1:" + port + " with " + config);
    }
}
