/*
 * Stand-in for the shop's API server (it can't be had): a small working replacement on the JDK's
 * HTTP server that answers every request the app makes from the data file stubs/shop-data.json.
 * A request is GET /?r=<route, encoded as RequestParams.encode does>&<parameters>. Each answer is
 * computed from the request and carries status 0; a request it can't serve gets a non-zero status
 * and a message. Start: java shopserver.ShopServer [port] (README).
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {

    /** One route's answer: a JSON object (status 0 is added) or an HTML page. */
    public interface Route {
        Object answer(Map<String, String> params);
    }

    public final ShopData data;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    public ShopServer(ShopData data, int port) throws IOException {
        this.data = data;
        HomeRoutes.register(this);
        CategoryRoutes.register(this);
        NineRoutes.register(this);
        DdqRoutes.register(this);
        PersonalRoutes.register(this);
        DiscountRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts a server on the port (0: a free one) with the data file at path. */
    public static ShopServer start(String dataPath, int port) throws IOException {
        ShopServer shopServer = new ShopServer(ShopData.load(dataPath), port);
        shopServer.server.start();
        return shopServer;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String name, Route route) {
        routes.put(name, route);
    }

    /** Decodes a value encoded as RequestParams.encode does (Base64 of its UTF-8 bytes). */
    public static String decode(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.getUrlDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException("not encoded: " + value);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        Object answer;
        try {
            String name = decode(params.get("r"));
            Route route = routes.get(name);
            if (route == null) {
                answer = error(40004, "no such route: " + name);
            } else {
                answer = route.answer(params);
                if (answer instanceof JsonObject && !((JsonObject) answer).has("status")) {
                    ((JsonObject) answer).addProperty("status", 0);
                }
            }
        } catch (IllegalArgumentException e) {
            answer = error(40001, e.getMessage());
        }
        boolean html = answer instanceof String;
        byte[] body = (html ? (String) answer : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (html ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static JsonObject error(int status, String msg) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("msg", msg);
        return error;
    }

    /** An answer of status 0 whose "data" is the given element. */
    public static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", 0);
        answer.add("data", data);
        return answer;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String data = System.getProperty("shopserver.data", "stubs/shop-data.json");
        ShopServer server = start(data, port);
        System.out.println("shop server on http://127.0.0.1:" + server.getPort() + "/");
    }
}
