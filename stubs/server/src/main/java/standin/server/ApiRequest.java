// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as the handlers see it: method, path, the path variables of the matched route, the
 * parameters (query string, plus a url-encoded form body or the top-level values of a JSON body,
 * as OkGo sends them), the headers, the base URL the client used, and the user behind the
 * {@code token} header (the header CoreInitUtil and the login screens set).
 */
public final class ApiRequest {
    public final String method;
    public final String path;
    public final Map<String, String> vars;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Headers headers;
    public final byte[] body;
    public final String base;
    private final State state;
    private JsonElement json;

    ApiRequest(HttpExchange ex, String path, Map<String, String> vars, State state, int port) throws IOException {
        this.method = ex.getRequestMethod().toUpperCase();
        this.path = path;
        this.vars = vars;
        this.headers = ex.getRequestHeaders();
        this.state = state;
        try (InputStream in = ex.getRequestBody()) {
            this.body = in.readAllBytes();
        }
        String host = headers.getFirst("Host");
        this.base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port : host);
        parseForm(ex.getRequestURI().getRawQuery());
        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length > 0 && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (body.length > 0 && type.contains("json")) {
            JsonElement e = json();
            if (e != null && e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                    JsonElement v = en.getValue();
                    params.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    private void parseForm(String raw) {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** The body parsed as JSON, or null when it is not JSON. */
    public JsonElement json() {
        if (json == null && body.length > 0) {
            try {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    public String str(String name, String fallback) {
        String v = params.get(name);
        return v == null ? fallback : v;
    }

    /** A trimmed text parameter, "" when absent. */
    public String text(String name) {
        return str(name, "").trim();
    }

    public int integer(String name, int fallback) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isBlank()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw ApiError.failed("参数错误：" + name);
        }
    }

    /** A path variable of the matched route as a number. */
    public int intVar(String name) throws ApiError {
        try {
            return Integer.parseInt(vars.get(name));
        } catch (RuntimeException e) {
            throw ApiError.failed("参数错误：" + name);
        }
    }

    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    public String token() {
        return header("token").trim();
    }

    /** The signed-in user, or null when the request carries no valid token. */
    public User user() {
        return state.userByToken(token());
    }

    /** The signed-in user; a request without a valid token is refused with code 900. */
    public User requireUser() throws ApiError {
        User u = user();
        if (u == null) throw ApiError.tokenInvalid();
        return u;
    }
}
