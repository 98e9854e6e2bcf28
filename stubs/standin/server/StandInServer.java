// Stand-in for the app's own server, which can't be had here: a small working replacement on
// 127.0.0.1. It keeps its state in memory, starts from the plain data file server-data.json
// beside this class, and answers each path that http/HttpPostService names from its inputs, in
// the JSON shape the app's entity classes read ("code" 1 for success, else "message"; data
// under "object").
package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** One path's answer: the "object" of a success reply, or a {@link Fail}. */
    public interface Route {
        Object answer(Request request) throws Exception;
    }

    /** Thrown by a route to answer with a code other than 1 and a message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        public Fail(String message) {
            this(0, message);
        }
    }

    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final byte[] body;
        public final String contentType;
        public final String token;
        final Store store;

        Request(String path, Map<String, String> params, byte[] body, String contentType, String token, Store store) {
            this.path = path;
            this.params = params;
            this.body = body;
            this.contentType = contentType;
            this.token = token;
            this.store = store;
        }

        public String get(String name) {
            return params.get(name);
        }

        /** A parameter that the app must send. */
        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Fail("缺少参数 " + name);
            }
            return value;
        }

        public int getInt(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        /** The signed-in user, from the "authentication" parameter or the "token" header. */
        public JSONObject user() {
            String auth = params.get("authentication");
            JSONObject user = store.userByAuth(auth != null && !auth.isEmpty() ? auth : token);
            if (user == null) {
                throw new Fail(0, "登录失效,请重新登录");
            }
            return user;
        }

        /** The page of a list that pageNumber and pageSize ask for (all of it when absent). */
        public JSONArray page(List<?> all) {
            int size = getInt("pageSize", all.size() == 0 ? 1 : all.size());
            int from = (getInt("pageNumber", 1) - 1) * size;
            JSONArray page = new JSONArray();
            for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
                page.add(all.get(i));
            }
            return page;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;
    private HttpServer http;

    public StandInServer() {
        store = new Store(readSeed());
        AccountRoutes.register(this, store);
        HomeRoutes.register(this, store);
        MallRoutes.register(this, store);
        CartRoutes.register(this, store);
        MineRoutes.register(this, store);
        WalletRoutes.register(this, store);
        SettingRoutes.register(this, store);
        MessageRoutes.register(this, store);
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public Store store() {
        return store;
    }

    /** Starts on a free port of 127.0.0.1 and points the app at it (Api.base_url reads app.base_url). */
    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("app.base_url", url());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void serve(HttpExchange exchange) throws IOException {
        // From the request's text: a path that begins with "//" (base_url + "/api/...") would
        // be read as a host by the parsed URI.
        String path = exchange.getRequestURI().toString().split("\\?", 2)[0].replaceFirst("^/+", "");
        byte[] body = readAll(exchange.getRequestBody());
        byte[] reply;
        String type = "application/json;charset=utf-8";
        if (path.startsWith("files/") && store.files.containsKey(path)) {
            reply = store.files.get(path);
            type = "image/png";
        } else {
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.endsWith(".jhtml")) {
                // A page such as api/view/article/12.jhtml: the route api/view/article.jhtml with id 12.
                int slash = path.lastIndexOf('/');
                params.put("id", path.substring(slash + 1, path.length() - ".jhtml".length()));
                path = path.substring(0, slash) + ".jhtml";
                type = "text/html;charset=utf-8";
            }
            Request request = new Request(path, params, body, contentType,
                    exchange.getRequestHeaders().getFirst("token"), store);
            JSONObject answer = answer(request);
            reply = (type.startsWith("text/html") ? String.valueOf(answer.getOrDefault("object", answer.get("message"))) : answer.toJSONString())
                    .getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    JSONObject answer(Request request) {
        JSONObject reply = new JSONObject(true);
        Route route = routes.get(request.path);
        try {
            if (route == null) {
                throw new Fail(404, "没有这个接口: " + request.path);
            }
            Object object;
            synchronized (store) {
                object = route.answer(request);
            }
            reply.put("code", 1);
            reply.put("message", "成功");
            if (object != null) {
                reply.put("object", object);
            }
        } catch (Fail fail) {
            reply.put("code", fail.code);
            reply.put("message", fail.getMessage());
        } catch (Exception e) {
            reply.put("code", 500);
            reply.put("message", String.valueOf(e));
        }
        return reply;
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String readSeed() {
        try (InputStream in = StandInServer.class.getResourceAsStream("server-data.json")) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
