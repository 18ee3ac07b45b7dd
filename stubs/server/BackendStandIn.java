/*
 * Stand-in for the app's JSON backend, whose code can't be had (see README, "Stand-ins").
 * A plain HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver, nothing else) that answers
 * every POST <path> from a data folder: data/<path>.json, or, where a folder data/<path>/ holds a
 * file named after a value in the request's JSON body, that file instead, so that an answer can
 * depend on the request (a registered mobile number, say). It prints and keeps every request.
 *
 * Standalone:  java -cp target/classes server.BackendStandIn [port] [data folder]
 * In-process:  BackendStandIn.start(0, BackendStandIn.defaultData())
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class BackendStandIn {

    /** One request as it arrived: the path without its leading slash, and the JSON body. */
    public static final class Request {
        public final String path;
        public final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return "POST " + path + " " + body;
        }
    }

    private final HttpServer http;
    private final File data;
    private final List<Request> requests = new ArrayList<>();

    private BackendStandIn(HttpServer http, File data) {
        this.http = http;
        this.data = data;
    }

    /** The data folder beside this file, or the one the setting betaggn.stub.data names. */
    public static File defaultData() {
        return new File(System.getProperty("betaggn.stub.data", "stubs/server/data"));
    }

    /** Starts on 127.0.0.1:port (0: any free port), answering from the data folder. */
    public static BackendStandIn start(int port, File data) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStandIn stub = new BackendStandIn(http, data);
        http.createContext("/", stub::answer);
        http.start();
        return stub;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = args.length > 1 ? new File(args[1]) : defaultData();
        BackendStandIn stub = start(port, data);
        System.out.println("backend stand-in on " + stub.baseUrl() + " answering from " + data);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's settings take to reach this stand-in. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Every request so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The newest request to path, or null. */
    public synchronized Request last(String path) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(path)) return requests.get(i);
        }
        return null;
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        String body = read(exchange.getRequestBody());
        Request request = new Request(path, body);
        synchronized (this) {
            requests.add(request);
        }
        System.out.println("backend stand-in: " + request);

        File file = answerFile(path, body);
        byte[] out = file != null
                ? Files.readAllBytes(file.toPath())
                : ("{\"status\":404,\"message\":\"no data for " + path + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(file != null ? 200 : 404, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** data/<path>/<value>.json for a value the body holds, else data/<path>.json, else null. */
    private File answerFile(String path, String body) {
        File[] byValue = new File(data, path).listFiles((dir, name) -> name.endsWith(".json"));
        if (byValue != null) {
            for (File f : byValue) {
                String value = f.getName().substring(0, f.getName().length() - ".json".length());
                Pattern held = Pattern.compile(":\\s*\"?" + Pattern.quote(value) + "\"?\\s*[,}\\]]");
                if (held.matcher(body).find()) return f;
            }
        }
        File plain = new File(data, path + ".json");
        return plain.isFile() ? plain : null;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
