// Stand-in for the publisher's server, which can't be had: a JDK HttpServer on a loopback port that
// the app reaches through http.proxyHost/http.proxyPort, its own addresses unchanged.
package publisher;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PublisherServer {
    /** The packages that /apps/api/app_download was told of. */
    public final Set<String> downloads = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    /** Serves the list of apps from appsJson on a free loopback port and routes plain HTTP to it. */
    public PublisherServer(Path appsJson) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/apps/api/more_apps_front", exchange -> {
            try {
                send(exchange, 200, Files.readAllBytes(appsJson));
            } catch (IOException e) {
                send(exchange, 500, e.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/apps/api/app_download", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (query != null && query.startsWith("package=")) {
                downloads.add(query.substring("package=".length()));
            }
            send(exchange, 200, String.valueOf(downloads.size()).getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
