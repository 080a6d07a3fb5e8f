// Stand-in for the card-reader SDK's back end (JSON-RPC 2.0 over HTTP) on 127.0.0.1, with the JDK's HTTP server:
// the old login on <base>auth (login: username/password for an access token and the merchant profile; logout ends
// the token), the merchant's reader configuration and its changes (update_user_settings), and card payments
// on <checkout url>payment (checkout_init: read the card; checkout_process: the card is approved, the receipt screen
// with the transaction, but a card ending in 0002 is declined by its issuer, the failed screen; checkout_cancel: failed);
// other methods answer "method not found".
package stubs.fenvevobackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ReaderBackend {
    /** Last four digits of the card that its issuer declines. */
    public static final String DECLINED_CARD = "0002";
    private final HttpServer server;
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // access token -> user
    private final AtomicInteger transactions = new AtomicInteger();
    private final Map<String, JSONObject> settings = new ConcurrentHashMap<>();   // user -> feature settings

    /** [port] 0: a free one. */
    public ReaderBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void addAccount(String user, String password) { passwords.put(user, password); }

    /** Users holding a valid access token. */
    public boolean isLoggedIn(String user) { return tokens.containsValue(user); }

    /** The value of the merchant's feature setting [name] ("ON", "OFF"). */
    public String featureSetting(String user, String name) { return features(user).optString(name); }

    public void stop() { server.stop(0); }

    //---------------------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JSONObject params = request.optJSONObject("params");
            answer.put("jsonrpc", "2.0").put("id", request.opt("id"));
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
            String call = ex.getRequestURI().getPath() + " " + request.optString("method");
            if (call.endsWith("auth login")) {
                String name = params == null ? null : params.optString("username", null);
                if (name == null || !passwords.containsKey(name) || !passwords.get(name).equals(params.optString("password"))) {
                    error(answer, 400, "Wrong e-mail or password");
                } else {
                    String token = UUID.randomUUID().toString();
                    tokens.put(token, name);
                    answer.put("result", new JSONObject().put("access_token", token).put("expires_in", 3600)
                            .put("merchant_profile", new JSONObject().put("merchant_code", "M" + Math.abs(name.hashCode() % 100000))
                                    .put("business_name", name).put("country", "AT").put("merchant_category_code", "5812")
                                    .put("currency", "EUR")));
                }
            } else if (user == null) {
                error(answer, 401, "Invalid access token");
            } else if (call.endsWith("auth logout")) {
                tokens.values().removeIf(user::equals);
                answer.put("result", "ok");
            } else if (request.optString("method").equals("get_reader_configuration")) {
                answer.put("result", new JSONObject().put("feature_settings", features(user)));
            } else if (request.optString("method").equals("update_user_settings")) {
                JSONObject changed = params.getJSONObject("feature_settings");
                for (java.util.Iterator<String> k = changed.keys(); k.hasNext(); ) {
                    String name = k.next();
                    features(user).put(name, changed.getString(name));
                }
                answer.put("result", new JSONObject().put("feature_settings", features(user)));
            } else if (call.endsWith("payment checkout_init")) {
                answer.put("result", screen("read_card", null));
            } else if (call.endsWith("payment checkout_process")
                    && DECLINED_CARD.equals(params.getJSONObject("card").optString("last_4_digits"))) {
                answer.put("result", screen("tx_failed", "Card declined"));
            } else if (call.endsWith("payment checkout_process")) {
                JSONObject card = params.getJSONObject("card");
                String code = "T" + (1000 + transactions.incrementAndGet());
                answer.put("result", screen("receipt", null).put("transaction", new JSONObject().put("transaction_code", code)
                        .put("transaction_id", UUID.randomUUID().toString()).put("status", "SUCCESSFUL")
                        .put("card_type", card.optString("scheme")).put("last_4_digits", card.optString("last_4_digits"))));
            } else if (call.endsWith("payment checkout_cancel")) {
                answer.put("result", screen("tx_failed", "Payment cancelled"));
            } else {
                error(answer, -32601, "Method not found: " + call);
            }
        } catch (JSONException e) {
            answer = new JSONObject();
            try {
                error(answer, -32700, "Parse error");
            } catch (JSONException ignored) {
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject features(String user) {
        return settings.computeIfAbsent(user, u -> {
            try {
                return new JSONObject().put("reader_payment", "ON").put("tipping", "ON");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static JSONObject screen(String type, String message) throws JSONException {
        JSONObject info = new JSONObject();
        if (message != null) info.put("message", message);
        return new JSONObject().put("screen", new JSONObject().put("type", type).put("ref", type).put("supp_info", info));
    }

    private static void error(JSONObject answer, int code, String message) throws JSONException {
        answer.put("error", new JSONObject().put("code", code).put("message", message));
    }
}
