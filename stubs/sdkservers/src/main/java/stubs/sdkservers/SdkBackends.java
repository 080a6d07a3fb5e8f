// Stand-in for the back ends the card-reader SDK's libraries call besides sign-in, on 127.0.0.1 with the JDK's HTTP server:
// the trace collector (POST /v1/traces, OTLP over HTTP, with the collector's Basic key) keeps what it is sent; any other
// path of the local environment's URLs answers 404 and is noted, so no call leaves this machine.
package stubs.sdkservers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SdkBackends {
    /** One request as received: method, path, Authorization header and body. */
    public static class Request {
        public final String method, path, authorization;
        public final byte[] body;

        Request(String method, String path, String authorization, byte[] body) {
            this.method = method;
            this.path = path;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final String collectorKey;
    private final List<Request> traces = Collections.synchronizedList(new ArrayList<>());
    private final List<Request> others = Collections.synchronizedList(new ArrayList<>());

    /** [collectorKey]: the Basic credential the collector takes. */
    public SdkBackends(String collectorKey) throws IOException {
        this.collectorKey = collectorKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", ex -> {
            Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                    ex.getRequestHeaders().getFirst("Authorization"), ex.getRequestBody().readAllBytes());
            int code;
            if (r.path.equals("/v1/traces") && r.method.equals("POST")) {
                code = ("Basic " + this.collectorKey).equals(r.authorization) ? 200 : 401;
                if (code == 200) traces.add(r);
            } else {
                code = 404;
                others.add(r);
            }
            ex.getResponseHeaders().set("Content-Type", code == 200 ? "application/x-protobuf" : "text/plain");
            ex.sendResponseHeaders(code, -1);
            ex.close();
        });
        server.start();
    }

    /** Base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<Request> traces() { synchronized (traces) { return new ArrayList<>(traces); } }

    public List<Request> others() { synchronized (others) { return new ArrayList<>(others); } }

    public void stop() { server.stop(0); }
}
