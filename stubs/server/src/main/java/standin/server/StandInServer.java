// Stand-in for the app's backend: not part of the app; a small local replacement server for tests and manual runs.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's own HTTP backend, on the JDK's built-in HTTP server, listening on a
 * loopback port. Tests start it in-process ({@code StandInServer.start(0)}, then {@code port()},
 * {@code baseUrl()} and {@code stop()}); alone it runs with
 * {@code java -cp <classes>:<gson.jar> standin.server.StandInServer [port]} (default port 8080).
 * Endpoints are registered by the *Api classes (see {@link #routes}); answers are built from the
 * in-memory {@link State} and the request.
 */
public final class StandInServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Router router = new Router();
    private final State state;
    private boolean verbose;

    private StandInServer(int port, State state) throws IOException {
        this.state = state;
        routes(router, state);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Every endpoint module; each job's endpoints are registered by its own class here. */
    static void routes(Router router, State state) {
        CoreApi.register(router, state);
        ShudanApi.register(router, state);
        SearchApi.register(router, state);
        AccountApi.register(router, state);
        BookApi.register(router, state);
        CircleApi.register(router, state);
        WalletApi.register(router, state);
        StoreApi.register(router, state);
        ReaderApi.register(router, state);
        ShelfApi.register(router, state);
        ReadSettingApi.register(router, state);
        ComicApi.register(router, state);
        NoticeApi.register(router, state);
    }

    /** Starts a server seeded from the data file on the port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, State.load());
    }

    /** Starts a server on the port (0 = any free port) with the given state. */
    public static StandInServer start(int port, State state) throws IOException {
        return new StandInServer(port, state);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address to give the app as its host, e.g. http://127.0.0.1:8080. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public State state() {
        return state;
    }

    public Router router() {
        return router;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void dispatch(HttpExchange ex) {
        int status = 500;
        String note = "";
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod().toUpperCase();
        try {
            Router.Match m = router.find(method, path);
            if (m == null) {
                status = 404;
                send(ex, 404, "text/plain; charset=utf-8", ("no such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!m.methodAllowed) {
                status = 405;
                ex.getResponseHeaders().set("Allow", String.join(", ", m.route.methods));
                send(ex, 405, "text/plain; charset=utf-8", ("method not allowed: " + method).getBytes(StandardCharsets.UTF_8));
                return;
            }
            ApiRequest req = new ApiRequest(ex, path, m.vars, state, port());
            if (m.route.raw != null) {
                try {
                    synchronized (state) {
                        m.route.raw.handle(req, ex);
                    }
                    status = ex.getResponseCode();
                } catch (ApiError e) {
                    status = 404;
                    send(ex, 404, "text/plain; charset=utf-8", e.getMessage().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JsonObject envelope;
            try {
                JsonElement result;
                synchronized (state) {
                    result = m.route.api.handle(req);
                }
                envelope = Envelope.of(Envelope.OK, "success", result);
            } catch (ApiError e) {
                envelope = Envelope.of(e.code, e.getMessage(), null);
            }
            String body = Envelope.encode(Envelope.withBase(envelope, req.base).getAsJsonObject());
            status = 200;
            note = " (code " + envelope.get("code") + ", " + envelope.get("msg").getAsString() + ")";
            send(ex, 200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            if (verbose) System.err.println(method + " " + ex.getRequestURI() + " -> " + status + note);
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: {@code StandInServer [port]}, port 8080 when not given. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = start(port);
        s.verbose = true;
        System.out.println("Stand-in backend listening on " + s.baseUrl());
        for (String r : s.router.list()) System.out.println("  " + r);
        // the executor's threads are daemons: keep the process alive until it is killed
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            s.stop();
        }
    }
}
