// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The route table. A pattern is a path in which {name} matches one segment and {name*} the rest
 * of the path, e.g. "/cdn/book/content/{book}/{chapter}.html". Methods are "GET", "POST" or
 * "GET,POST". An api route answers in the envelope (Envelope.encode); a raw
 * route writes its own response (pages, images).
 */
public final class Router {

    /** Builds the result of the envelope; throwing ApiError answers with its code and msg. */
    public interface Api {
        JsonElement handle(ApiRequest req) throws ApiError;
    }

    /** Writes a whole response itself. */
    public interface Raw {
        void handle(ApiRequest req, HttpExchange ex) throws IOException, ApiError;
    }

    static final class Route {
        final Set<String> methods;
        final String pattern;
        final Pattern regex;
        final List<String> names;
        final Api api;
        final Raw raw;

        Route(String methods, String pattern, Api api, Raw raw) {
            this.methods = new TreeSet<>(Arrays.asList(methods.toUpperCase(Locale.ROOT).split("\\s*,\\s*")));
            this.pattern = pattern;
            this.api = api;
            this.raw = raw;
            this.names = new ArrayList<>();
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)(\\*?)}").matcher(pattern);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(pattern.substring(last, m.start())));
                re.append(m.group(2).isEmpty() ? "([^/]+?)" : "(.+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(pattern.substring(last)));
            this.regex = Pattern.compile(re.toString());
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> vars;
        final boolean methodAllowed;

        Match(Route route, Map<String, String> vars, boolean methodAllowed) {
            this.route = route;
            this.vars = vars;
            this.methodAllowed = methodAllowed;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** An endpoint answered in the envelope. */
    public void api(String methods, String pattern, Api handler) {
        routes.add(new Route(methods, pattern, handler, null));
    }

    /** An endpoint that writes its own response. */
    public void raw(String methods, String pattern, Raw handler) {
        routes.add(new Route(methods, pattern, null, handler));
    }

    /** The route for a path, preferring one that allows the method; null when no pattern matches. */
    Match find(String method, String path) {
        Match wrongMethod = null;
        for (Route r : routes) {
            Matcher m = r.regex.matcher(path);
            if (!m.matches()) continue;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < r.names.size(); i++) vars.put(r.names.get(i), m.group(i + 1));
            if (r.methods.contains(method)) return new Match(r, vars, true);
            if (wrongMethod == null) wrongMethod = new Match(r, vars, false);
        }
        return wrongMethod;
    }

    /** "METHOD pattern" of every route, in the order registered. */
    public List<String> list() {
        List<String> out = new ArrayList<>();
        for (Route r : routes) out.add(String.join(",", r.methods) + " " + r.pattern);
        return out;
    }
}
