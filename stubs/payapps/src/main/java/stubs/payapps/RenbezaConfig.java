// The Renbeza payment app stand-in's configuration answers (see RenbezaApp): the config actions of the SDK's ConfigManager,
// from its state in memory per installed app: its merchant's stores and the one it is configured for, its users and who is
// logged in, and an RSA key pair whose public half it hands out (getRenbezaKey) and whose private half decrypts the
// passwords of log-ins. A log-in asks the client for credentials (loginRenbezaKey) until they match a user; three wrong
// ones lock it; a client that answers the question with a failure (it has no other credentials) ends it refused. ConfigureRenbeza offers the stores its query finds (configureRenbezaStores) and configures the one picked.
// Queries that find nothing are refused with a signed failure reply.
package stubs.payapps;

import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;
import android.os.RemoteException;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Cipher;

import io.renbeza.client.meta.codec.ActionCodes;
import io.renbeza.client.meta.codec.BundleKeys;
import io.renbeza.client.meta.codec.Defaults;
import io.renbeza.client.meta.codec.Keys;
import io.renbeza.client.meta.message.MessageMapperKt;
import io.renbeza.client.meta.protocol.BundleAccessKtKt;
import io.renbeza.client.meta.protocol.MessageId;
import io.renbeza.client.meta.protocol.SequenceNumber;
import io.renbeza.client.meta.protocol.TypedKey;

import static stubs.payapps.RenbezaApp.get;
import static stubs.payapps.RenbezaApp.put;

final class RenbezaConfig {
    /** The sandbox's users: name, password. */
    private static final String[][] USERS = {{"solsavio", "kellner42"}};
    private static final String KEY_NAME = "rz-sandbox-1";

    /** Store id, name, acquirer store id, address, zip, city. */
    private static final String[][] STORES = {
            {"4711", "Solsavio Testlokal", "ACQ-4711", "Hauptplatz 1", "8010", "Graz"},
            {"4712", "Solsavio Schanigarten", "ACQ-4712", "Herrengasse 5", "8010", "Graz"},
            {"4713", "Solsavio Wien", "ACQ-4713", "Graben 3", "1010", "Wien"}};

    private static RenbezaConfig current;

    private final Messenger app;
    private final KeyPair keys;
    private String[] configured = STORES[0];
    private String user;
    private int wrong;

    private RenbezaConfig(Messenger app) {
        this.app = app;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The state of the installed app whose Messenger is [app]; a newly installed app starts afresh. */
    private static synchronized RenbezaConfig of(Messenger app) {
        if (current == null || current.app != app) current = new RenbezaConfig(app);
        return current;
    }

    /** The log-in or store choice waiting for the client's reply: its request id and the answer to send when it ends. */
    private String dialogId;
    private Message dialogReply;
    private Messenger client;
    private int sequence = 1000;

    /**
     * Takes over a log-in or a store configuration, whose answers wait for the client's credentials or its choice of
     * store; false for any other message.
     */
    static boolean intercept(Message msg, Messenger app) {
        MessageId id = MessageMapperKt.getId(msg);
        ActionCodes codes = ActionCodes.INSTANCE;
        boolean reply = MessageMapperKt.getSequence(msg).getReply();
        if (!(reply ? id.equals(codes.getLoginRenbezaKey()) || id.equals(codes.getConfigureRenbezaStores())
                : id.equals(codes.getLoginRenbeza()) || id.equals(codes.getConfigureRenbeza()))) return false;
        RenbezaConfig config = of(app);
        synchronized (config) {
            if (!reply) config.open(msg);
            if (config.dialogReply == null) return true;
            if (id.equals(codes.getConfigureRenbeza()) || id.equals(codes.getConfigureRenbezaStores())) config.configure(msg, reply);
            else config.login(msg, reply);
        }
        return true;
    }

    private void open(Message msg) {
        Message answer = Message.obtain();
        answer.what = msg.what;
        answer.arg1 = msg.arg1;
        MessageMapperKt.setSequence(answer, new SequenceNumber(MessageMapperKt.getSequence(msg).getSeq(), true));
        answer.replyTo = app;
        PersistableBundle request = get(section(msg, Defaults.INSTANCE.headerKey()), BundleKeys.Meta.INSTANCE.getREQUEST());
        dialogId = request == null ? null : get(request, BundleKeys.Meta.Request.INSTANCE.getID());
        dialogReply = answer;
        client = msg.replyTo;
    }

    private void login(Message msg, boolean credentials) {
        PersistableBundle payload = section(msg, Defaults.INSTANCE.payloadKey());
        if (!credentials) {
            if (wrong >= 3) refuse(10200, "Renbeza gesperrt");
            else if (user != null && !Boolean.TRUE.equals(get(payload, Keys.Config.LoginKeys.INSTANCE.getForce()))) end(null);
            else ask(ActionCodes.INSTANCE.getLoginRenbezaKey(), msg.arg1, key(0));
            return;
        }
        Keys.Config.LoginKeys k = Keys.Config.LoginKeys.INSTANCE;
        if (section(msg, Defaults.INSTANCE.failureKey()) != null || get(payload, k.getUsername()) == null) {
            // a failure reply, with no credentials (the client has no others, e.g. fixed ones): refused, nothing counted
            refuse(10100, "ungültige Anmeldedaten");
            return;
        }
        char[] name = get(payload, k.getUsername());
        int[] password = get(payload, k.getPassword());
        String given = null;
        try {
            if (password != null && KEY_NAME.equals(get(payload, Keys.Config.RenbezaKeyKeys.INSTANCE.getName()))) {
                byte[] encrypted = new byte[password.length];
                for (int i = 0; i < password.length; i++) encrypted[i] = (byte) password[i];
                given = decrypt(encrypted);
            }
        } catch (Exception e) {
            given = null;
        }
        for (String[] u : USERS) {
            if (name != null && u[0].equals(new String(name)) && u[1].equals(given)) {
                user = u[0];
                wrong = 0;
                end(null);
                return;
            }
        }
        if (++wrong >= 3) refuse(10200, "Renbeza gesperrt nach 3 falschen Anmeldungen");
        else ask(ActionCodes.INSTANCE.getLoginRenbezaKey(), msg.arg1, key(1));
    }

    /** Offers the stores found for the query; the one the client picks becomes the configured store. */
    private void configure(Message msg, boolean picked) {
        PersistableBundle payload = section(msg, Defaults.INSTANCE.payloadKey());
        if (picked) {
            String storeId = get(payload, Keys.Config.StoreKeys.INSTANCE.getStoreId());
            for (String[] s : STORES) {
                if (s[0].equals(storeId)) {
                    configured = s;
                    end(store(s));
                    return;
                }
            }
            refuse(320, "unknown store " + storeId);
            return;
        }
        String query = get(payload, Keys.Config.StoreKeys.INSTANCE.getQuery());
        PersistableBundle stores = new PersistableBundle();
        int n = 0;
        for (String[] s : STORES) if (matches(s, query)) BundleAccessKtKt.putNestedBundle(stores, n++, store(s));
        if (n == 0) refuse(320, "no store for " + query);
        else ask(ActionCodes.INSTANCE.getConfigureRenbezaStores(), msg.arg1, stores);
    }

    /** Asks the client [id] with [payload], for the request of the dialog. */
    private void ask(MessageId id, int protocol, PersistableBundle payload) {
        Message ask = Message.obtain();
        MessageMapperKt.setId(ask, id);
        ask.arg1 = protocol;
        MessageMapperKt.setSequence(ask, new SequenceNumber(++sequence, false));
        ask.replyTo = app;
        PersistableBundle pending = new PersistableBundle();
        put(pending, Keys.Message.Pending.INSTANCE.getKEY_ENTITY(), "pos");
        put(pending, Keys.Message.Pending.INSTANCE.getKEY_UUID_TEXT(), dialogId);
        put(pending, Keys.Message.Pending.INSTANCE.getKEY_IDENTIFIER(), dialogId);
        PersistableBundle failure = new PersistableBundle();
        put(failure, Keys.Failure.INSTANCE.getKEY_REQUEST(), pending);
        RenbezaApp.attach(ask, null, failure, payload);
        send(ask);
    }

    /** Ends the dialog with [answer], or with true when null. */
    private void end(PersistableBundle answer) {
        if (answer == null) {
            answer = new PersistableBundle();
            put(answer, Keys.Config.INSTANCE.getValue(), true);
        }
        RenbezaApp.attach(dialogReply, null, null, answer);
        send(dialogReply);
    }

    /** Ends the dialog refused with [code]. */
    private void refuse(int code, String message) {
        send(refusal(dialogReply, code, message));
    }

    /** A signed failure reply; 320 with detailed code 230: no such store. A reply always needs a payload. */
    private static Message refusal(Message reply, int code, String message) {
        PersistableBundle answer = new PersistableBundle();
        put(answer, Keys.Config.INSTANCE.getValue(), false);
        RenbezaApp.fail(reply, code, message, answer);
        if (code == 320) put(section(reply, Defaults.INSTANCE.failureKey()), Keys.Failure.INSTANCE.getKEY_DETAILED_CODE(), 230);
        return reply;
    }

    private void send(Message m) {
        if (m == dialogReply) dialogReply = null;
        try {
            client.send(m);
        } catch (RemoteException e) {
            dialogReply = null;
        }
    }

    private static PersistableBundle section(Message msg, TypedKey<PersistableBundle> key) {
        return msg.peekData() == null ? null : (PersistableBundle) msg.getData().getParcelable(key.getKey());
    }

    /** The public key, with the log-in [state] (0 enter, 1 invalid credentials) when asking for credentials. */
    private PersistableBundle key(Integer state) {
        Keys.Config.RenbezaKeyKeys rk = Keys.Config.RenbezaKeyKeys.INSTANCE;
        PersistableBundle answer = new PersistableBundle();
        put(answer, Keys.Config.INSTANCE.getValue(), state);
        put(answer, rk.getType(), "PASSWORD");
        put(answer, rk.getName(), KEY_NAME);
        put(answer, rk.getExpires(), (Number) (System.currentTimeMillis() + 86400000L));
        put(answer, rk.getKey(), keys.getPublic().getEncoded());
        return answer;
    }

    /** Answers [id] into [reply] when it is a config action; false for any other action. */
    static boolean answer(Message reply, MessageId id, PersistableBundle header, PersistableBundle payload) {
        if (id.getModule() != ActionCodes.MODULE) return false;
        RenbezaConfig config = of(reply.replyTo);
        synchronized (config) {
            return config.config(reply, id, payload);
        }
    }

    private boolean config(Message reply, MessageId id, PersistableBundle payload) {
        PersistableBundle answer = new PersistableBundle();
        Keys.Config.StoreKeys k = Keys.Config.StoreKeys.INSTANCE;
        if (id.equals(ActionCodes.INSTANCE.getGetCapabilities())) {
            put(answer, Keys.Config.INSTANCE.getValue(), true);
        } else if (id.equals(ActionCodes.INSTANCE.getGetRuntime())) {
            // the runtime traits that are not valid: a locked log-in
            put(answer, Keys.Config.INSTANCE.getValue(), wrong >= 3 ? new String[]{"locked: " + wrong + " wrong log-ins"} : new String[0]);
        } else if (id.equals(ActionCodes.INSTANCE.getGetStores())) {
            String query = get(payload, k.getQuery());
            Boolean linked = get(payload, k.getLinked());
            int n = 0;
            for (String[] s : STORES) {
                if (Boolean.TRUE.equals(linked) && s != configured || !matches(s, query)) continue;
                BundleAccessKtKt.putNestedBundle(answer, n++, store(s));
            }
            RenbezaApp.chunk(answer, n);   // a list, even an empty one
        } else if (id.equals(ActionCodes.INSTANCE.getGetStore())) {
            String acquirerStoreId = get(payload, k.getAcquirerStoreId());
            String storeId = get(payload, k.getStoreId());
            String[] found = acquirerStoreId == null && storeId == null ? configured : null;
            for (String[] s : STORES) if (s[2].equals(acquirerStoreId) || s[0].equals(storeId)) found = s;
            if (found == null) {
                refusal(reply, 320, "unknown store " + (storeId == null ? acquirerStoreId : storeId));
                return true;
            }
            answer = store(found);
        } else if (id.equals(ActionCodes.INSTANCE.getGetRenbezaKey())) {
            answer = key(null);
        } else if (id.equals(ActionCodes.INSTANCE.getLaunchRenbeza())) {
            put(answer, Keys.Config.INSTANCE.getValue(), true);
        } else if (id.equals(ActionCodes.INSTANCE.getLoginAtRenbeza())) {
            // it has no log-in screen: only a user already logged in counts
            put(answer, Keys.Config.INSTANCE.getValue(), user != null);
        } else if (id.equals(ActionCodes.INSTANCE.getConfigureAtRenbeza())) {
            // in its own screen the one store the query finds is configured; with no query the configured one is confirmed
            String query = get(payload, k.getQuery());
            String[] found = query == null ? configured : null;
            int n = query == null ? 1 : 0;
            for (String[] s : STORES) if (query != null && matches(s, query) && n++ == 0) found = s;
            if (n != 1) {
                refusal(reply, 320, n + " stores for " + query);
                return true;
            }
            configured = found;
            answer = store(found);
        } else {
            return false;
        }
        RenbezaApp.attach(reply, null, null, answer);
        return true;
    }

    private static boolean matches(String[] store, String query) {
        if (query == null) return true;
        String q = query.toLowerCase(Locale.ROOT);
        for (String field : store) if (field.toLowerCase(Locale.ROOT).contains(q)) return true;
        return false;
    }

    private static PersistableBundle store(String[] s) {
        Keys.Domain.StoreKeys k = Keys.Domain.StoreKeys.INSTANCE;
        PersistableBundle b = new PersistableBundle();
        put(b, k.getId(), s[0]);
        put(b, k.getName(), s[1]);
        put(b, k.getAcquirerStoreId(), s[2]);
        put(b, k.getAddress(), s[3]);
        put(b, k.getPostalCode(), s[4]);
        put(b, k.getCity(), s[5]);
        put(b, k.getCountry(), "AT");
        put(b, k.getPhone(), "+43 316 000000");
        put(b, k.getBusinessRegistrationNumber(), "FN 000000a");
        return b;
    }

    /** The password the client encrypted with the public key, decrypted with the private one. */
    private String decrypt(byte[] encrypted) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(cipher.doFinal(encrypted), StandardCharsets.ISO_8859_1);
    }
}
