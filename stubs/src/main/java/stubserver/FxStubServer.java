// Stand-in for the app's servers, which can't be reached here: the config server ("conf"), the
// report server ("in-app-liquidate" receipts, "first-launch") and the file host of the effects.
// One small HTTP server on 127.0.0.1 over the files in stubs/server-data (system property
// fx.server.data names another folder). Run it alone with
//   java stubs/src/main/java/stubserver/FxStubServer.java [port]   (default port 8765)
// or from a test: FxStubServer.start(0) picks a free port; stop() ends it.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FxStubServer {

    /** Written in the config where the server's own address goes ("{{host}}/files/x.zip"). */
    public static final String HOST = "{{host}}";

    private final HttpServer http;
    private final File dataDir;
    /** Reports received: path ("in-app-liquidate", "first-launch") and the posted "data" field. */
    private final List<String[]> posts = new ArrayList<>();

    private FxStubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/conf", this::conf);
        http.createContext("/in-app-liquidate", this::report);
        http.createContext("/first-launch", this::report);
        http.createContext("/files/", this::file);
        http.start();
    }

    public static FxStubServer start(int port) throws IOException {
        return new FxStubServer(port, new File(System.getProperty("fx.server.data", "stubs/server-data")));
    }

    public static void main(String[] args) throws IOException {
        FxStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("serving " + server.dataDir + " at " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:port/", the base URL the app's clients take. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The "data" fields posted to path, oldest first. */
    public synchronized List<String> posts(String path) {
        List<String> out = new ArrayList<>();
        for (String[] p : posts) if (p[0].equals(path)) out.add(p[1]);
        return out;
    }

    /** POST conf?accesskey=..: answers the config file once the key matches the posted parameters. */
    private void conf(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // The body is a flat JSON object of strings.
        Map<String, String> params = new TreeMap<>();
        Matcher m = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"([^\"]*)\"").matcher(body);
        while (m.find()) params.put(m.group(1), m.group(2));
        String query = ex.getRequestURI().getQuery();
        Matcher key = Pattern.compile("(?:^|&)accesskey=([0-9a-f]+)").matcher(query == null ? "" : query);
        if (!"POST".equals(ex.getRequestMethod()) || !key.find() || !key.group(1).equals(accessKey(params))) {
            send(ex, 403, "{\"error\":\"bad access key\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        String config = new String(Files.readAllBytes(new File(dataDir, "config.json").toPath()), StandardCharsets.UTF_8);
        String host = baseUrl().substring(0, baseUrl().length() - 1);
        send(ex, 200, config.replace(HOST, host).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** MD5 (hex) of "name=value" pairs sorted by name and joined by "&", as the app makes it. */
    private static String accessKey(Map<String, String> sorted) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** POST of a form with a "data" field: kept for posts(path). */
    private void report(HttpExchange ex) throws IOException {
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String data = null;
        for (String pair : form.split("&")) {
            if (pair.startsWith("data=")) data = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
        }
        if (!"POST".equals(ex.getRequestMethod()) || data == null) {
            send(ex, 400, "{\"error\":\"no data\"}".getBytes(StandardCharsets.UTF_8), "application/json");
            return;
        }
        synchronized (this) {
            posts.add(new String[]{ex.getRequestURI().getPath().substring(1), data});
        }
        send(ex, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** GET files/<name>: a file of dataDir/files. */
    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        File f = new File(new File(dataDir, "files"), name);
        if (name.contains("/") || name.startsWith(".") || !f.isFile()) {
            send(ex, 404, new byte[0], "text/plain");
            return;
        }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "application/zip";
        send(ex, 200, Files.readAllBytes(f.toPath()), type);
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
