// Stand-in for the card-reader SDK's sign-in server (OpenID Connect; the environment's auth URL) on 127.0.0.1 over HTTPS
// with a self-signed certificate made at start, since the SDK's AppAuth client speaks HTTPS only; clients trust it
// through sslContext(). It serves discovery, the sign-in page (/authorize: form; POST with username and password or a
// pre-auth hint, PKCE S256), the code and refresh-token exchange (/token), the login-migration hint (/preauth/hint),
// and sign-out (signOut: the user's tokens stop working).
package stubs.sdkservers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SignInServer {
    private static final char[] PASS = "signin".toCharArray();
    private static KeyStore keys;

    public final String clientId;
    public volatile long accessTokenSeconds = 3600;
    private final HttpsServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, String> legacyTokens = new ConcurrentHashMap<>();   // legacy token -> user
    private final Map<String, String> hints = new ConcurrentHashMap<>();          // pre-auth hint -> user
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();   // code -> request and user
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();  // refresh token -> user
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();   // access token -> user

    private SignInServer(String clientId) throws Exception {
        this.clientId = clientId;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        SSLContext tls = SSLContext.getInstance("TLS");
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore(), PASS);
        tls.init(kmf.getKeyManagers(), null, null);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/.well-known/openid-configuration", this::discovery);
        server.createContext("/authorize", this::authorize);
        server.createContext("/token", this::token);
        server.createContext("/preauth/hint", this::hint);
        server.createContext("/jwks", ex -> reply(ex, 200, "application/json", "{\"keys\":[]}"));
    }

    public static SignInServer start(String clientId) throws Exception {
        SignInServer s = new SignInServer(clientId);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    /** The issuer, i.e. the environment's auth URL. */
    public String url() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void addAccount(String user, String password) { passwords.put(user, password); }

    /** A token the user's old (pre-OIDC) login holds; it buys a pre-auth hint with the user's password. */
    public void addLegacyToken(String token, String user) { legacyTokens.put(token, user); }

    /** Ends all sessions of [user]: refresh and access tokens stop working. */
    public void signOut(String user) {
        refreshTokens.values().removeIf(user::equals);
        accessTokens.values().removeIf(user::equals);
    }

    /** The user an access token was issued to, or null (for the back ends that check bearer tokens). */
    public String userOf(String accessToken) { return accessToken == null ? null : accessTokens.get(accessToken); }

    /** Client side: trusts this server's certificate. */
    public static SSLContext sslContext() throws Exception {
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(null, new javax.net.ssl.TrustManager[]{trustManager()}, null);
        return ctx;
    }

    public static X509TrustManager trustManager() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        trusted.setCertificateEntry("signin", keyStore().getCertificate("signin"));
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        return (X509TrustManager) tmf.getTrustManagers()[0];
    }

    private static synchronized KeyStore keyStore() throws Exception {
        if (keys == null) {
            File file = File.createTempFile("signin", ".p12");
            file.delete();
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "signin",
                    "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(PASS), "-keypass", new String(PASS))
                    .redirectErrorStream(true).start();
            if (p.waitFor() != 0) throw new IOException("keytool failed: " + new String(p.getInputStream().readAllBytes()));
            keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(file)) {
                keys.load(in, PASS);
            }
            file.delete();
        }
        return keys;
    }

    //---------------------------------------------------------------------------------------------

    private void discovery(HttpExchange ex) throws IOException {
        JSONObject d = new JSONObject();
        try {
            d.put("issuer", url());
            d.put("authorization_endpoint", url() + "authorize");
            d.put("token_endpoint", url() + "token");
            d.put("jwks_uri", url() + "jwks");
            d.put("response_types_supported", new JSONArray().put("code"));
            d.put("subject_types_supported", new JSONArray().put("public"));
            d.put("id_token_signing_alg_values_supported", new JSONArray().put("RS256"));
            d.put("code_challenge_methods_supported", new JSONArray().put("S256"));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        reply(ex, 200, "application/json", d.toString());
    }

    /** GET shows the sign-in form for the request in the query; POST signs in and sends the browser back with a code. */
    private void authorize(HttpExchange ex) throws IOException {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        if ("GET".equals(ex.getRequestMethod())) {
            reply(ex, 200, "text/html", "<form method=post action='/authorize?" + ex.getRequestURI().getRawQuery()
                    + "'><input name=username value='" + q.getOrDefault("login_hint", "") + "'><input name=password type=password>"
                    + "<button>Sign in</button></form>");
            return;
        }
        q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String redirect = q.get("redirect_uri");
        if (!clientId.equals(q.get("client_id")) || redirect == null || !"code".equals(q.get("response_type"))
                || q.get("code_challenge") == null || !"S256".equals(q.get("code_challenge_method"))) {
            reply(ex, 400, "text/html", "Invalid sign-in request");
            return;
        }
        String user = q.get("preauth_hint") != null ? hints.remove(q.get("preauth_hint")) : null;
        if (user == null) {
            user = q.get("username");
            if (user == null || !passwords.containsKey(user) || !passwords.get(user).equals(q.get("password"))) {
                reply(ex, 401, "text/html", "Wrong e-mail or password");
                return;
            }
        }
        String code = token();
        q.put("user", user);
        codes.put(code, q);
        String back = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code
                + (q.get("state") != null ? "&state=" + URLEncoder.encode(q.get("state"), "UTF-8") : "");
        ex.getResponseHeaders().set("Location", back);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private void token(HttpExchange ex) throws IOException {
        Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String grant = f.get("grant_type");
        if (!"POST".equals(ex.getRequestMethod()) || grant == null) {
            error(ex, 400, "invalid_request");
        } else if (!clientId.equals(f.get("client_id"))) {
            error(ex, 401, "invalid_client");
        } else if ("authorization_code".equals(grant)) {
            if (f.get("code") == null || f.get("code_verifier") == null || f.get("redirect_uri") == null) {
                error(ex, 400, "invalid_request");
                return;
            }
            Map<String, String> request = codes.remove(f.get("code"));
            if (request == null || !request.get("redirect_uri").equals(f.get("redirect_uri"))
                    || !request.get("code_challenge").equals(challenge(f.get("code_verifier")))) {
                error(ex, 400, "invalid_grant");
                return;
            }
            tokens(ex, request.get("user"), request.get("scope"));
        } else if ("refresh_token".equals(grant)) {
            if (f.get("refresh_token") == null) {
                error(ex, 400, "invalid_request");
                return;
            }
            String user = refreshTokens.remove(f.get("refresh_token"));
            if (user == null) {
                error(ex, 400, "invalid_grant");
                return;
            }
            tokens(ex, user, f.get("scope"));
        } else {
            error(ex, 400, "unsupported_grant_type");
        }
    }

    private void tokens(HttpExchange ex, String user, String scope) throws IOException {
        String access = token(), refresh = token();
        accessTokens.put(access, user);
        refreshTokens.put(refresh, user);
        JSONObject t = new JSONObject();
        try {
            t.put("access_token", access);
            t.put("token_type", "Bearer");
            t.put("expires_in", accessTokenSeconds);
            t.put("refresh_token", refresh);
            if (scope != null) t.put("scope", scope);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        reply(ex, 200, "application/json", t.toString());
    }

    /** Legacy bearer token plus the user's e-mail and password buy a one-time hint that signs the user in. */
    private void hint(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String user = auth != null && auth.startsWith("Bearer ") ? legacyTokens.get(auth.substring(7)) : null;
        try {
            JSONObject body = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (user == null || !user.equals(body.optString("username")) || !body.optString("password").equals(passwords.get(user))) {
                error(ex, 401, "invalid_credentials");
                return;
            }
        } catch (org.json.JSONException e) {
            error(ex, 400, "invalid_request");
            return;
        }
        String hint = token();
        hints.put(hint, user);
        reply(ex, 200, "application/json", "{\"hint\":\"" + hint + "\"}");
    }

    //---------------------------------------------------------------------------------------------

    private String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String challenge(String verifier) {
        try {
            return Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> m = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return m;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    private static void error(HttpExchange ex, int code, String error) throws IOException {
        reply(ex, code, "application/json", "{\"error\":\"" + error + "\"}");
    }

    private static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }
}
