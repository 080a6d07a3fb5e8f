// Stand-in for the app's update server (the app's AppURL setting): serves the version list, a JSON file
// {"android":[{Version, info, downloadURL, AD}]}, over HTTP on 127.0.0.1 with the JDK's own HTTP server.
//   java stubs.updates.UpdateServer [port (default 8080)] [file (default stubs/updates/android.json)]
package stubs.updates;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class UpdateServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port, args.length > 1 ? args[1] : "stubs/updates/android.json");
        System.out.println("update server: http://127.0.0.1:" + port + "/android.json");
    }

    /** Serves the file at every path; the file is read anew for each request. */
    public static HttpServer start(int port, String file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", ex -> {
            byte[] body = Files.readAllBytes(Paths.get(file));
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }
}
