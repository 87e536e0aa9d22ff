// Stand-in of the app's back end (middleware "Mw", SMS sign-in and portal, provider lookup and
// Widevine proxy) for running and testing the app here. It serves every method of the app's
// Retrofit service interfaces over the data in stubs/data.json and computes each reply from that
// data, its own state (sessions, recordings, my list, devices, QR codes) and the request.
//
// Wire scheme (the one the interfaces declare): every call is POST <any prefix>/<service>/<method>
// with a body {"data":{...}} (or no body); the arguments are the "data" map plus the query
// parameters. The reply is HTTP 200 with {"status":1,"response":<payload>} on success and
// {"status":<code>,"response":"<message>"} on failure, with the MwException codes for the
// middleware (103 = missing or bad Bearer token) and the SmsException codes 201..214 for "sms".
// Bases: api_mw_base = http://127.0.0.1:<port>/mw/, api_csms_base = http://127.0.0.1:<port>/sms/;
// the provider JSON it hands out points at the same two. GET requests: edges/<id>/speedcheck
// returns 64 KiB for the edge speed test, edges/.../manifest.mpd a DASH manifest of the asset's tracks (Backend.manifest)
// and their files no media, edges/.../thumbnails/tN.jpg a placeholder of a VOD's or recording's seek thumbnails; any other GET
// answers with a short text (diagnostics). A live channel's MCAST stream goes over UDP instead (MulticastSender).
package stubs;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * The HTTP side of the stand-in: binds to 127.0.0.1, parses requests, checks the session token and
 * writes the reply envelopes; {@link Backend} does the work.
 */
public final class BackendServer {

    private HttpServer server;
    private final int port;
    private final ExecutorService executor;
    private final Backend backend;
    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);

    private BackendServer(int port, ExecutorService executor, Backend backend) throws IOException {
        this.executor = executor;
        this.backend = backend;
        listen(port);
        this.port = server.getAddress().getPort();
    }

    /** Starts the stand-in on {@code port} (0 = any free port) with the default data file. */
    public static BackendServer start(int port) throws IOException {
        return start(port, defaultDataFile());
    }

    /** Starts the stand-in on {@code port} (0 = any free port) with the given data file. */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) json.fromJson(Files.readString(dataFile));
        ExecutorService executor = Executors.newFixedThreadPool(8);
        return new BackendServer(port, executor, new Backend(data));
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** The back end goes down: its port closes (calls are refused); what it holds stays. */
    public synchronized void down() {
        server.stop(0);
    }

    /** The back end answers again, on the same port, with what it held. */
    public synchronized void up() throws IOException {
        listen(port);
    }

    /** stubs/data.json: the system property "stubs.data", else the first stubs/data.json from the working directory up. */
    static Path defaultDataFile() {
        String property = System.getProperty("stubs.data");
        if (property != null) return Paths.get(property);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve("stubs").resolve("data.json");
            if (Files.isRegularFile(candidate)) return candidate;
        }
        throw new IllegalStateException("stubs/data.json not found; set -Dstubs.data=<file>");
    }

    public int port() {
        return port;
    }

    /** http://127.0.0.1:port/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The base for api_mw_base and the provider's "mw". */
    public String mwUrl() {
        return url() + "mw/";
    }

    /** The base for api_csms_base and the provider's "api". */
    public String smsUrl() {
        return url() + "sms/";
    }

    public Backend backend() {
        return backend;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        backend.stop();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer stub = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Stand-in back end at " + stub.url() + "  (api_mw_base " + stub.mwUrl() + ", api_csms_base " + stub.smsUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            URI uri = exchange.getRequestURI();
            List<String> segments = Arrays.stream(uri.getPath().split("/")).filter(s -> !s.isEmpty()).toList();
            String host = exchange.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
            int n = segments.size();
            if (exchange.getRequestMethod().equals("GET")) {
                // Edge speed check (PreferredEdgeWorker) and plain reachability checks (diagnostics).
                if (n >= 3 && segments.get(n - 3).equals("edges") && segments.get(n - 1).equals("speedcheck")) {
                    type = "application/octet-stream";
                    body = new byte[64 * 1024];
                } else if (n >= 5 && segments.get(0).equals("edges") && segments.get(n - 1).equals("manifest.mpd")) {
                    // A stream's DASH manifest (edges/EDGE/KIND/ID/.../manifest.mpd), with the asset's tracks.
                    type = "application/dash+xml";
                    body = backend.manifest(segments.get(2), Long.parseLong(segments.get(3))).getBytes(StandardCharsets.UTF_8);
                } else if (n >= 5 && segments.get(0).equals("edges") && segments.get(n - 2).equals("thumbnails")) {
                    // A stream's seek-bar thumbnails (Backend.thumbnails): a plain grey placeholder image of 10 x 10 tiles.
                    type = "image/jpeg";
                    BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.setColor(Color.GRAY);
                    g.fillRect(0, 0, image.getWidth(), image.getHeight());
                    g.dispose();
                    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                    ImageIO.write(image, "jpg", jpeg);
                    body = jpeg.toByteArray();
                } else if (n >= 5 && segments.get(0).equals("edges") && segments.get(n - 1).matches(".+\\.(mp4|vtt)")) {
                    // A representation's file: no media (the stand-in serves none); subtitles are a WebVTT file without cues.
                    type = segments.get(n - 1).endsWith(".vtt") ? "text/vtt" : "video/mp4";
                    body = (type.equals("text/vtt") ? "WEBVTT\n" : "").getBytes(StandardCharsets.UTF_8);
                } else {
                    type = "text/plain";
                    body = "Stand-in back end: POST <service>/<method>".getBytes(StandardCharsets.UTF_8);
                }
            } else if (n < 2 || !backend.knows(segments.get(n - 2), segments.get(n - 1))) {
                code = 404;
                type = "text/plain";
                body = ("No method " + uri.getPath() + "; the scheme is POST <service>/<method>").getBytes(StandardCharsets.UTF_8);
            } else {
                String service = segments.get(n - 2);
                String method = segments.get(n - 1);
                String token = bearer(exchange.getRequestHeaders().getFirst("Authorization"));
                String reply;
                try {
                    Object response = backend.call(service, method, arguments(exchange, uri, service), token, base);
                    reply = "{\"status\":" + Backend.OK + ",\"response\":" + json.toJson(response) + "}";
                } catch (Backend.Fail fail) {
                    reply = "{\"status\":" + fail.status + ",\"response\":" + json.toJson(fail.getMessage()) + "}";
                }
                body = reply.getBytes(StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            code = 500;
            type = "text/plain";
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        try {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    /** The "data" map of the body (the whole body for the Widevine proxy), plus the query parameters. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> arguments(HttpExchange exchange, URI uri, String service) throws IOException {
        Map<String, Object> args = new LinkedHashMap<>();
        byte[] bytes;
        try (InputStream in = exchange.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String body = new String(bytes, StandardCharsets.UTF_8).trim();
        if (!body.isEmpty()) {
            Object parsed;
            try {
                parsed = json.fromJson(body);
            } catch (IOException | RuntimeException e) {
                throw new Backend.Fail(Backend.GENERAL, "The body is not JSON");
            }
            if (parsed instanceof Map<?, ?> map) {
                Object data = map.get("data");
                if (data instanceof Map<?, ?> dataMap) args.putAll((Map<String, Object>) dataMap);
                else if (service.equals("proxy")) args.putAll((Map<String, Object>) map);
            }
        }
        String query = uri.getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                args.put(key, value);
            }
        }
        return args;
    }

    private static String bearer(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        String token = authorization.substring(7).trim();
        return token.isEmpty() ? null : token;
    }
}
