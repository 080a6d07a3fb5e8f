// Stand-in for the Renbeza payment app (SANDBOX package io.renbeza.sandbox), which the SDK io.renbeza.client binds for
// the app's RenbeZa adapter: its exported service io.renbeza.ServerService answers over a Messenger with the SDK's own
// codec (message ids, sections, bundle keys). It negotiates the session (app, clock, privileges, store, scheme,
// currencies), hands out request ids and takes payments, refunds and cancellations from the request it got (amount,
// currency, POS reference), keeping its transactions in memory: a refund naming a reference or a cancellation naming
// a request id must find one of its own transactions, else it fails (signed failure replies, the only ones the SDK
// counts). EUR 99.10 (9910 cents) is declined, as by the other payment stand-ins and terminal simulators here; anything
// else is approved. Pings and log uploads are acknowledged, an abort only for a request it has not taken yet.
package stubs.payapps;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Messenger;
import android.os.PersistableBundle;
import android.os.RemoteException;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import io.renbeza.client.LocalisedTextIds;
import io.renbeza.client.Privileges;
import io.renbeza.client.domain.TippingVariants;
import io.renbeza.client.meta.codec.BundleKeys;
import io.renbeza.client.meta.codec.Defaults;
import io.renbeza.client.meta.codec.Keys;
import io.renbeza.client.meta.codec.MessageKindCode;
import io.renbeza.client.meta.message.MessageKind;
import io.renbeza.client.meta.message.MessageMapperKt;
import io.renbeza.client.meta.protocol.BundleAccessKtKt;
import io.renbeza.client.meta.protocol.BundleConverters;
import io.renbeza.client.meta.protocol.MessageId;
import io.renbeza.client.meta.protocol.SequenceNumber;
import io.renbeza.client.meta.protocol.TypedKey;
import io.renbeza.client.meta.request.TransactionMarshaller.Fields;
import io.renbeza.client.meta.schema.MessageIds;

public class RenbezaApp {
    /** The sandbox app, which the SDK binds for RenbezaTarget.SANDBOX. */
    public static final String PACKAGE = "io.renbeza.sandbox";
    public static final String SERVICE = "io.renbeza.ServerService";
    public static final long DECLINED_AMOUNT = 9910;
    /** The newest protocol it speaks: format 1, version 10. */
    private static final int PROTOCOL = 1 << 16 | 10;
    private static final String TERMINAL_ID = "RZ100042";
    private static final String STORE_ID = "4711";
    private static final String ACQUIRER_STORE_ID = "ACQ-4711";

    private static final class Trans {
        final String requestId;
        final String type;
        final long amount;
        final String currency;
        final String reference;
        final String auditNumber;
        final long date = System.currentTimeMillis();
        String state = "COMPLETED";

        Trans(String requestId, String type, long amount, String currency, String reference, int audit) {
            this.requestId = requestId;
            this.type = type;
            this.amount = amount;
            this.currency = currency;
            this.reference = reference;
            this.auditNumber = String.format(Locale.ROOT, "%06d", audit);
        }
    }

    private final Application app;
    private final HandlerThread thread = new HandlerThread("renbeza-app");
    private final Messenger messenger;
    private final List<Trans> journal = new ArrayList<>();
    private int audit = 0;
    /** False: the service is bound but never answers, as a hung payment app. */
    public volatile boolean answering = true;

    private RenbezaApp(Application app) {
        this.app = app;
        thread.start();
        messenger = new Messenger(new Handler(thread.getLooper(), this::handle));
    }

    /** Installs the app's package and service with the Robolectric host and lets bindService reach it. */
    public static RenbezaApp install(Application app) {
        RenbezaApp service = new RenbezaApp(app);
        ServiceInfo info = new ServiceInfo();
        info.name = SERVICE;
        info.packageName = PACKAGE;
        info.exported = true;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = PACKAGE;
        pkg.services = new ServiceInfo[]{info};
        Shadows.shadowOf(app.getPackageManager()).installPackage(pkg);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(PACKAGE, SERVICE), service.messenger.getBinder());
        return service;
    }

    public void uninstall() {
        Shadows.shadowOf(app.getPackageManager()).removePackage(PACKAGE);
        thread.quitSafely();
    }

    //--- Nachrichten ---------------------------------------------------------------
    static <T> void put(PersistableBundle b, TypedKey<T> key, T value) {
        BundleAccessKtKt.putValue(b, key, value);
    }

    static <T> T get(PersistableBundle b, TypedKey<T> key) {
        return b == null ? null : BundleAccessKtKt.getValue(b, key);
    }

    private static PersistableBundle section(Message msg, TypedKey<PersistableBundle> key) {
        return msg.peekData() == null ? null : (PersistableBundle) msg.getData().getParcelable(key.getKey());
    }

    private boolean handle(Message msg) {
        MessageId id = MessageMapperKt.getId(msg);
        // a CAPABILITIES message is a notice (the client's failure or its goodbye) and gets no answer
        if (!answering || msg.replyTo == null || id.equals(MessageKindCode.CAPABILITIES.getMessageId())) return true;
        PersistableBundle payload = section(msg, Defaults.INSTANCE.payloadKey());
        PersistableBundle header = section(msg, Defaults.INSTANCE.headerKey());
        Message reply = Message.obtain();
        reply.what = msg.what;
        reply.arg1 = msg.arg1;
        MessageMapperKt.setSequence(reply, new SequenceNumber(MessageMapperKt.getSequence(msg).getSeq(), true));
        reply.replyTo = messenger;
        if (id.equals(MessageKindCode.CONNECT.getMessageId())) {
            int[] offered = get(payload, Keys.Protocol.BundleKeys.INSTANCE.getProtocols());
            if (offered != null) for (int p : offered) if (p <= PROTOCOL && (reply.arg1 > PROTOCOL || p > reply.arg1)) reply.arg1 = p;
            negotiate(reply);
        } else if (id.equals(MessageKindCode.PING.getMessageId())) {
            PersistableBundle pong = new PersistableBundle();
            put(pong, Keys.BundleKeys2.INSTANCE.getPingKey(), PACKAGE);
            attach(reply, null, null, pong);
        } else if (id.equals(MessageKindCode.LOGS.getMessageId())) {
            PersistableBundle taken = new PersistableBundle();
            put(taken, Keys.BundleKeys2.INSTANCE.getVALUE(), true);
            attach(reply, null, null, taken);
        } else if (id.getIdentifier() == MessageKind.ABORT.getIdentifier()) {
            abort(reply, header);
        } else if (id.getIdentifier() == MessageKind.REQUEST.getIdentifier()) {
            String requestId = UUID.randomUUID().toString();
            Integer action = get(payload, Fields.INSTANCE.getMESSAGE_ID());
            PersistableBundle pending = new PersistableBundle();
            put(pending, Keys.Message.Pending.INSTANCE.getKEY_ENTITY(), "pos");
            put(pending, Keys.Message.Pending.INSTANCE.getKEY_MESSAGE_ID(), action == null ? null : BundleConverters.packFlags(new MessageId(action, id.getModule())));
            put(pending, Keys.Message.Pending.INSTANCE.getKEY_UUID_TEXT(), requestId);
            put(pending, Keys.Message.Pending.INSTANCE.getKEY_IDENTIFIER(), requestId);
            put(pending, Keys.Message.Pending.INSTANCE.getKEY_CREATED(), System.currentTimeMillis());
            PersistableBundle failure = new PersistableBundle();
            put(failure, Keys.Failure.INSTANCE.getKEY_REQUEST(), pending);
            PersistableBundle answer = new PersistableBundle();
            put(answer, Fields.INSTANCE.getREQUEST_ID(), requestId);
            attach(reply, null, failure, answer);
        } else {
            transaction(reply, id, header, payload);
        }
        try {
            msg.replyTo.send(reply);
        } catch (RemoteException e) {
            thread.quitSafely();
        }
        return true;
    }

    static void attach(Message reply, PersistableBundle header, PersistableBundle failure, PersistableBundle payload) {
        if (header != null) reply.getData().putParcelable(Defaults.INSTANCE.headerKey().getKey(), header);
        if (failure != null) reply.getData().putParcelable(Defaults.INSTANCE.failureKey().getKey(), failure);
        if (payload != null) reply.getData().putParcelable(Defaults.INSTANCE.payloadKey().getKey(), payload);
    }

    /** The session: the app, its clock and what it offers (privileges, card, scheme, store, currencies). */
    private void negotiate(Message reply) {
        BundleKeys.Meta meta = BundleKeys.Meta.INSTANCE;
        BundleKeys.Meta.App a = BundleKeys.Meta.App.INSTANCE;
        PersistableBundle appInfo = new PersistableBundle();
        put(appInfo, a.getVERSION_MAJOR(), 2);
        put(appInfo, a.getVERSION_MINOR(), 4);
        put(appInfo, a.getVERSION_LABEL(), "0");
        put(appInfo, a.getVERSION_LEVEL(), 240);
        put(appInfo, a.getSDK_NAME(), "renbeza-server");
        put(appInfo, a.getSDK_VERSION(), "2.4.0");
        put(appInfo, a.getAPP_NAME(), "Renbeza Sandbox");
        put(appInfo, a.getAPP_VERSION(), "2.4.0");
        put(appInfo, a.getAPP_ID(), PACKAGE);
        put(appInfo, a.getTARGET(), "SANDBOX");
        PersistableBundle time = new PersistableBundle();
        put(time, BundleKeys.Meta.Time.INSTANCE.getTIMESTAMP(), System.currentTimeMillis());
        put(time, BundleKeys.Meta.Time.INSTANCE.getID(), "rz-sandbox");
        put(time, BundleKeys.Meta.Time.INSTANCE.getORIGIN(), 0L);
        PersistableBundle header = new PersistableBundle();
        put(header, meta.getAPP(), appInfo);
        put(header, meta.getTIME(), time);

        BundleKeys.Meta.Session s = BundleKeys.Meta.Session.INSTANCE;
        PersistableBundle session = new PersistableBundle();
        put(session, Keys.BundleKeys2.INSTANCE.getVALUE(), "rz-" + UUID.randomUUID());
        put(session, s.getAUTHENTICATION_REQUIRED(), false);
        put(session, s.getINITIALIZED(), true);
        put(session, s.getPRIVILEGES(), new String[]{Privileges.PURCHASE.name(), Privileges.REFUND.name(),
                Privileges.CANCELLATION.name(), Privileges.GET_TRANSACTIONS.name(), Privileges.STORE_CARD.name()});
        PersistableBundle aids = new PersistableBundle();
        BundleAccessKtKt.putNestedBundle(aids, 0, aid());
        put(session, s.getACQUIRERS(), aids);
        PersistableBundle schemes = new PersistableBundle();
        BundleAccessKtKt.putNestedBundle(schemes, 0, scheme());
        put(session, s.getSCHEMES(), schemes);
        put(session, s.getDEFAULT_SCHEME(), 2);
        put(session, s.getREFERENCE(), TERMINAL_ID);
        put(session, s.getMERCHANT(), store());
        put(session, s.getLOCALES(), new String[]{"de-AT", "en-US"});
        put(session, s.getCURRENCIES(), new String[]{"EUR"});
        put(session, s.getTIPPING_VARIANTS(), new String[]{TippingVariants.TIP_AFTER_TAP.name(), TippingVariants.TOTAL_AFTER_TAP.name()});
        put(session, s.getCAPABILITIES(), new int[]{LocalisedTextIds.TEXT_CONFIRM_AMOUNT_CHANGE_TIP, LocalisedTextIds.TEXT_CONFIRM_STORE_CARD});
        put(session, s.getCOMPATIBILITY(), new PersistableBundle());
        put(session, s.getACCOUNT(), acquirer());
        PersistableBundle psp = new PersistableBundle();
        put(psp, Keys.Domain.TokenKeys.INSTANCE.getId(), "renbeza-psp");
        put(psp, Keys.Domain.TokenKeys.INSTANCE.getName(), "Renbeza");
        put(session, s.getSTORE(), psp);
        attach(reply, header, null, session);
    }

    static PersistableBundle aid() {
        PersistableBundle b = new PersistableBundle();
        put(b, Keys.Domain.TerminalKeys.INSTANCE.getName(), "Mastercard");
        put(b, Keys.Domain.TerminalKeys.INSTANCE.getScheme(), "MASTERCARD");
        put(b, Keys.Domain.TerminalKeys.INSTANCE.getAid(), "A0000000041010");
        return b;
    }

    static PersistableBundle scheme() {
        PersistableBundle b = new PersistableBundle();
        put(b, Keys.Domain.SchemeKeys.INSTANCE.getId(), (Number) 2);
        put(b, Keys.Domain.SchemeKeys.INSTANCE.getName(), "Mastercard");
        return b;
    }

    static PersistableBundle acquirer() {
        PersistableBundle b = new PersistableBundle();
        put(b, Keys.Domain.PaymentKeys.INSTANCE.getId(), "renbeza-acquiring");
        put(b, Keys.Domain.PaymentKeys.INSTANCE.getType(), "RENBEZA");
        put(b, Keys.Domain.PaymentKeys.INSTANCE.getProcessorName(), "RENBEZA");
        return b;
    }

    static PersistableBundle store() {
        Keys.Domain.StoreKeys k = Keys.Domain.StoreKeys.INSTANCE;
        PersistableBundle b = new PersistableBundle();
        put(b, k.getId(), STORE_ID);
        put(b, k.getName(), "Solsavio Testlokal");
        put(b, k.getAcquirerStoreId(), ACQUIRER_STORE_ID);
        put(b, k.getAddress(), "Hauptplatz 1");
        put(b, k.getPostalCode(), "8010");
        put(b, k.getCity(), "Graz");
        put(b, k.getCountry(), "AT");
        put(b, k.getPhone(), "+43 316 000000");
        put(b, k.getBusinessRegistrationNumber(), "FN 000000a");
        return b;
    }

    //--- Transaktionen -------------------------------------------------------------
    private synchronized void transaction(Message reply, MessageId id, PersistableBundle header, PersistableBundle payload) {
        PersistableBundle request = header == null ? null : get(header, BundleKeys.Meta.INSTANCE.getREQUEST());
        String requestId = request == null ? null : get(request, BundleKeys.Meta.Request.INSTANCE.getID());
        PersistableBundle answer = new PersistableBundle();
        put(answer, Fields.INSTANCE.getREQUEST_ID(), requestId);
        Long amount = get(payload, Fields.INSTANCE.getAMOUNT());
        String currency = get(payload, Fields.INSTANCE.getCURRENCY());
        String reference = get(payload, Fields.INSTANCE.getPOS_REFERENCE());
        Trans trans;
        if (id.equals(MessageIds.INSTANCE.getPayment())) {
            if (amount == null || currency == null) {
                fail(reply, 320, "no amount", answer);
                return;
            }
            trans = new Trans(requestId, "PURCHASE", amount, currency, reference, ++audit);
            if (amount == DECLINED_AMOUNT) trans.state = "DECLINED";
        } else if (id.equals(MessageIds.INSTANCE.getRefund())) {
            if (amount == null || currency == null) {
                fail(reply, 320, "no amount", answer);
                return;
            }
            if (reference != null && find(null, reference) == null) {
                fail(reply, 320, "unknown reference " + reference, answer);
                return;
            }
            trans = new Trans(requestId, "REFUND", amount, currency, reference, ++audit);
        } else if (id.equals(MessageIds.INSTANCE.getCancel())) {
            PersistableBundle which = get(payload, Fields.INSTANCE.getTRANSACTION());
            String cancelled = which == null ? null : get(which, Fields.INSTANCE.getREQUEST_ID());
            trans = find(cancelled, null);
            if (trans == null || !"COMPLETED".equals(trans.state)) {
                fail(reply, 320, "unknown transaction " + cancelled, answer);
                return;
            }
            trans.state = "CANCELLED";
        } else if (!RenbezaConfig.answer(reply, id, header, payload)) {
            fail(reply, 310, "unsupported " + id, answer);
            return;
        } else {
            return;
        }
        put(answer, Fields.INSTANCE.getTRANSACTION(), toBundle(trans));
        if ("DECLINED".equals(trans.state)) {
            fail(reply, 450, "Transaktion abgelehnt", answer);
            return;
        }
        if (!journal.contains(trans)) journal.add(trans);
        attach(reply, null, null, answer);
    }

    /** Its transactions are done at once: an abort is acknowledged only for a request not taken yet. */
    private synchronized void abort(Message reply, PersistableBundle header) {
        PersistableBundle request = header == null ? null : get(header, BundleKeys.Meta.INSTANCE.getREQUEST());
        String requestId = request == null ? null : get(request, BundleKeys.Meta.Request.INSTANCE.getID());
        PersistableBundle answer = new PersistableBundle();
        put(answer, Fields.INSTANCE.getREQUEST_ID(), requestId);
        put(answer, Keys.BundleKeys2.INSTANCE.getVALUE(), requestId == null || find(requestId, null) == null);
        if (requestId != null && find(requestId, null) != null) fail(reply, 330, "already processed " + requestId, answer);
        else attach(reply, null, null, answer);
    }

    /** By request id, by POS reference, or (neither) the latest. */
    private Trans find(String requestId, String reference) {
        for (int i = journal.size() - 1; i >= 0; i--) {
            Trans t = journal.get(i);
            if (requestId == null && reference == null) return t;
            if (requestId != null && requestId.equals(t.requestId)) return t;
            if (reference != null && reference.equals(t.reference) && "PURCHASE".equals(t.type)) return t;
        }
        return null;
    }

    private static PersistableBundle toBundle(Trans t) {
        Fields f = Fields.INSTANCE;
        PersistableBundle b = new PersistableBundle();
        put(b, f.getREQUEST_ID(), t.requestId);
        put(b, f.getPOS_REFERENCE(), t.reference);
        put(b, f.getTERMINAL_ID(), TERMINAL_ID);
        put(b, f.getBATCH_NUMBER(), "0042");
        put(b, f.getAUDIT_NUMBER(), t.auditNumber);
        put(b, f.getSTORE_ID(), Long.parseLong(STORE_ID));
        put(b, f.getACQUIRER_STORE_ID(), ACQUIRER_STORE_ID);
        put(b, f.getSTORE(), store());
        put(b, f.getACQUIRER(), acquirer());
        put(b, f.getAID(), aid());
        put(b, f.getSCHEME_INFO(), scheme());
        put(b, f.getPARTIAL_PAN(), "************4242");
        put(b, f.getDATE(), t.date);
        put(b, f.getTYPE(), t.type);
        put(b, f.getSTATE(), t.state);
        put(b, f.getCVM(), "DEVICE");
        put(b, f.getAMOUNT(), t.amount);
        put(b, f.getCURRENCY(), t.currency);
        return b;
    }

    /** A failure counts with the SDK only when signed (header signature section); a reply always needs a payload. */
    static void fail(Message reply, int code, String message, PersistableBundle payload) {
        PersistableBundle failure = new PersistableBundle();
        put(failure, Keys.Failure.INSTANCE.getKEY_CODE(), code);
        put(failure, Keys.Failure.INSTANCE.getKEY_MESSAGE(), message);
        put(failure, Keys.Failure.INSTANCE.getKEY_ORIGIN(), "REMOTE");
        PersistableBundle signature = new PersistableBundle();
        signature.putString("by", PACKAGE);
        PersistableBundle header = new PersistableBundle();
        put(header, io.renbeza.client.meta.message.keys.HeaderKey.INSTANCE.getSIGNATURE(), signature);
        attach(reply, header, failure, payload);
    }
}
