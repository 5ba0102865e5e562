// Stand-in for the GoCross catalog server (the promoted-apps API that GoCrossModel reads with
// Retrofit, which can't be had): a small HTTP server on this machine that answers each GET with
// the JSON its data file holds for the request path (query ignored), and 404 for any other path.
// The data file is one JSON object, request path -> response body; stubs/gocrosscatalog/catalog.json
// holds a sample catalog. start() points the app at the server by setting the system property
// gocross.catalog.url, which GoCrossModel reads (default https://api.catalog.example/).
package gocrosscatalog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class CatalogServer {
    private CatalogServer() {}

    /** Serves dataFile on localhost:port (0 picks a free port) and returns the running server. */
    public static HttpServer start(int port, File dataFile) throws IOException {
        JsonObject routes = JsonParser.parseString(
                new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            JsonElement body = routes.get(exchange.getRequestURI().getPath());
            byte[] out = (body == null ? "{}" : body.toString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("gocross.catalog.url", "http://localhost:" + server.getAddress().getPort() + "/");
        return server;
    }

    /** java gocrosscatalog.CatalogServer [port, default 8089] [data file, default the sample]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File data = new File(args.length > 1 ? args[1] : "stubs/gocrosscatalog/catalog.json");
        start(port, data);
        System.out.println("GoCross catalog server on http://localhost:" + port + "/ serving " + data);
    }
}
