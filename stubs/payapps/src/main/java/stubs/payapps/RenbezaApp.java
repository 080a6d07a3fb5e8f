// Stand-in for the Renbeza payment app (SANDBOX package io.renbeza.sandbox), which the SDK io.renbeza.client binds for
// the app's RenbeZa adapter: its exported service io.renbeza.ServerService answers over a Messenger with the SDK's own
// codec (message ids, sections, bundle keys). It negotiates the session (app, clock, privileges, store, scheme,
// currencies), hands out request ids and takes payments, refunds and cancellations from the request it got (amount,
// currency, POS reference, card holder locale), keeping its transactions in memory (its journal, batch 0042): a refund naming a reference
// or a cancellation naming a request id must find one of its own transactions, else it fails (signed failure replies,
// the only ones the SDK counts). EUR 99.10 (9910 cents) is declined, as by the other payment stand-ins and terminal
// simulators here; EUR 77.00 (7700 cents) stays processing until the POS aborts it (cancelled) or processes it as
// pending (completed); anything else is approved. With tipping on, its card holder adds a tip (kept in the amount
// paid, the tip beside it): with the POS's (local) options the first (lowest) percentage offered, with the app's own
// (remote) options or none offered 10 %, either at most highTip percent of the amount; off or not asked: no tip.
// A loyalty payment first sends the card's loyalty token and waits for the amount the POS answers. It reads its journal for the queries: a transaction or its receipt by request id
// (the fields it prints, in the request's card holder locale, else de-AT), the transactions of a batch as one chunk (newest first), and the batches with their totals.
// Pings and log uploads are acknowledged; an abort only for a request it has not taken yet or holds processing.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Locale;
import java.util.UUID;

import io.renbeza.client.LocalisedTextIds;
import io.renbeza.client.Privileges;
import io.renbeza.client.domain.TippingVariants;
import io.renbeza.client.meta.codec.BundleKeys;
import io.renbeza.client.meta.codec.Defaults;
import io.renbeza.client.meta.codec.Keys;
import io.renbeza.client.meta.codec.Keys.Config.ChunkKeys;
import io.renbeza.client.meta.codec.MessageKindCode;
import io.renbeza.client.meta.codec.TransactionKeys;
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
    public static final long HELD_AMOUNT = 7700;
    /** The tip its card holder adds with the app's own (remote) tipping options, or local ones offering no percentage. */
    static final double OWN_TIP_PERCENT = 10.0;
    public static final String LOYALTY_TOKEN = "LT-5413-0042";
    /** The newest protocol it speaks: format 1, version 10. */
    private static final int PROTOCOL = 1 << 16 | 10;
    private static final String TERMINAL_ID = "RZ100042";
    private static final String STORE_ID = "4711";
    private static final String ACQUIRER_STORE_ID = "ACQ-4711";
    private static final String BATCH = "0042";
    private static final String[] CURRENCIES = {"EUR"};

    private static final class Trans {
        final String requestId;
        final String type;
        long amount;
        final String currency;
        final String reference;
        final String auditNumber;
        final long date = System.currentTimeMillis();
        String state = "COMPLETED";
        /** The receipt locale: the card holder's the request named, else the app's own. */
        final String locale;

        Trans(String requestId, String type, long amount, String currency, String reference, int audit, String locale) {
            this.requestId = requestId;
            this.type = type;
            this.amount = amount;
            this.currency = currency;
            this.reference = reference;
            this.auditNumber = String.format(Locale.ROOT, "%06d", audit);
            this.locale = locale == null ? "de-AT" : locale;
        }

        /** The tip its card holder added (null: none) and the employee it is for. */
        Long tip;
        String employee;
        /** The request's payload, whose tipping applies when the amount is paid. */
        PersistableBundle tipping;

        /** Pays [base], plus the tip the card holder adds when the request asked for tipping. */
        void pay(long base) {
            Fields f = Fields.INSTANCE;
            String mode = get(tipping, f.getTIPPING());
            double[] offered = get(tipping, f.getTIP_PERCENTAGES());
            Double high = get(tipping, f.getHIGH_TIP());
            double percent = offered != null && offered.length > 0 ? offered[0] : OWN_TIP_PERCENT;
            if (high != null) percent = Math.min(percent, high);
            tip = mode == null || "OFF".equals(mode) ? null : Math.round(base * percent / 100);
            employee = get(tipping, f.getEMPLOYEE_REFERENCE());
            amount = base + (tip == null ? 0 : tip);
        }
    }

    private final Application app;
    private final HandlerThread thread = new HandlerThread("renbeza-app");
    private final Handler handler;
    private final Messenger messenger;
    private final List<Trans> journal = new ArrayList<>();
    /** Replies owed to the client for transactions still processing (held, or waiting for a loyalty amount), by request id. */
    private final Map<String, Message> owed = new HashMap<>();
    private final Map<String, Messenger> owedTo = new HashMap<>();
    /** Loyalty payments waiting for the amount the POS answers their token with. */
    private final Set<String> asking = new HashSet<>();
    private int audit = 0;
    private int sequence = 0;
    /** False: the service is bound but never answers, as a hung payment app. */
    public volatile boolean answering = true;

    private RenbezaApp(Application app) {
        this.app = app;
        thread.start();
        handler = new Handler(thread.getLooper(), this::handle);
        messenger = new Messenger(handler);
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
        if (MessageMapperKt.getSequence(msg).getReply() && answered(msg)) return true;
        // a CAPABILITIES message is a notice (the client's failure or its goodbye) and gets no answer
        if (!answering || msg.replyTo == null || id.equals(MessageKindCode.CAPABILITIES.getMessageId())) return true;
        if (RenbezaConfig.intercept(msg, messenger)) return true;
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
            PersistableBundle answer = new PersistableBundle();
            put(answer, Fields.INSTANCE.getREQUEST_ID(), requestId);
            put(answer, Keys.Message.Pending.INSTANCE.getKEY_IDENTIFIER(), requestId);
            attach(reply, null, pendingRequest(requestId, action == null ? null : new MessageId(action, id.getModule())), answer);
        } else if (!transaction(reply, id, header, payload, msg.replyTo)) {
            return true;
        }
        send(msg.replyTo, reply);
        return true;
    }

    private void send(Messenger to, Message message) {
        try {
            to.send(message);
        } catch (RemoteException e) {
            thread.quitSafely();
        }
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
        put(session, s.getCURRENCIES(), CURRENCIES);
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
    /** Answers a transaction action into [reply]; false when the reply is owed until later. */
    private synchronized boolean transaction(Message reply, MessageId id, PersistableBundle header, PersistableBundle payload, Messenger client) {
        String requestId = requestId(header);
        PersistableBundle answer = new PersistableBundle();
        put(answer, Fields.INSTANCE.getREQUEST_ID(), requestId);
        Long amount = get(payload, Fields.INSTANCE.getAMOUNT());
        String currency = get(payload, Fields.INSTANCE.getCURRENCY());
        String reference = get(payload, Fields.INSTANCE.getPOS_REFERENCE());
        String locale = header == null ? null : get(header, TransactionKeys.INSTANCE.getLOCALE());
        Trans trans;
        if (currency != null && !java.util.Arrays.asList(CURRENCIES).contains(currency)) {
            fail(reply, 320, "Währung " + currency + " nicht angeboten", answer);   // only those the session offered
            return true;
        }
        if (id.equals(MessageIds.INSTANCE.getPayment())) {
            if (amount == null || currency == null) {
                fail(reply, 320, "no amount", answer);
                return true;
            }
            trans = new Trans(requestId, "PURCHASE", amount, currency, reference, ++audit, locale);
            trans.tipping = payload;
            trans.pay(amount);
            if (amount == DECLINED_AMOUNT) trans.state = "DECLINED";
            if (amount == HELD_AMOUNT) {
                trans.state = "PROCESSING";
                journal.add(trans);
                owe(requestId, reply, client);
                return false;
            }
        } else if (id.equals(MessageIds.INSTANCE.getLoyalty())) {
            if (amount == null || currency == null) {
                fail(reply, 320, "no amount", answer);
                return true;
            }
            trans = new Trans(requestId, "PURCHASE", amount, currency, reference, ++audit, locale);
            trans.tipping = payload;
            trans.state = "PROCESSING";
            journal.add(trans);
            owe(requestId, reply, client);
            asking.add(requestId);
            askAmount(client, reply.arg1, requestId);
            return false;
        } else if (id.equals(MessageIds.INSTANCE.getRefund())) {
            if (amount == null || currency == null) {
                fail(reply, 320, "no amount", answer);
                return true;
            }
            if (reference != null && find(null, reference) == null) {
                fail(reply, 320, "unknown reference " + reference, answer);
                return true;
            }
            trans = new Trans(requestId, "REFUND", amount, currency, reference, ++audit, locale);
        } else if (id.equals(MessageIds.INSTANCE.getCancel())) {
            trans = find(named(payload), null);
            if (trans == null || !"COMPLETED".equals(trans.state)) {
                // the SDK's remote codes for a transaction not found and one not cancellable
                fail(reply, trans == null ? 12010 : 12020, "cannot cancel " + named(payload), answer);
                return true;
            }
            trans.state = "CANCELLED";
        } else if (id.equals(MessageIds.INSTANCE.getTransaction()) || id.equals(MessageIds.INSTANCE.getReceipt())) {
            trans = find(named(payload), null);
            if (trans == null) {
                fail(reply, 12010, "unknown transaction " + named(payload), answer);
                return true;
            }
        } else if (id.equals(MessageIds.INSTANCE.getPending())) {
            trans = pending(named(payload));
            if (trans == null) {
                fail(reply, 12010, "no pending transaction " + named(payload), answer);
                return true;
            }
            trans.state = "COMPLETED";
            Messenger to = owedTo.remove(trans.requestId);
            Message held = owed.remove(trans.requestId);
            PersistableBundle done = new PersistableBundle();
            put(done, Fields.INSTANCE.getREQUEST_ID(), trans.requestId);
            put(done, Fields.INSTANCE.getTRANSACTION(), toBundle(trans));
            attach(held, null, null, done);
            send(to, held);
        } else if (id.equals(MessageIds.INSTANCE.getTransactions())) {
            String batch = get(payload, Fields.INSTANCE.getBATCH_NUMBER());
            PersistableBundle list = new PersistableBundle();
            int n = 0;
            for (int i = journal.size() - 1; i >= 0; i--)   // newest first
                if (batch == null || batch.equals(BATCH)) BundleAccessKtKt.putNestedBundle(list, n++, toBundle(journal.get(i)));
            chunk(list, n);
            put(answer, Fields.INSTANCE.getTRANSACTIONS(), list);
            attach(reply, null, null, answer);
            return true;
        } else if (id.equals(MessageIds.INSTANCE.getBatches())) {
            put(answer, Fields.INSTANCE.getBATCHES(), batches());
            attach(reply, null, null, answer);
            return true;
        } else if (!RenbezaConfig.answer(reply, id, header, payload)) {
            fail(reply, 310, "unsupported " + id, answer);
            return true;
        } else {
            return true;
        }
        // a transaction or receipt read back in the locale this request names, else its own
        put(answer, Fields.INSTANCE.getTRANSACTION(), toBundle(trans, locale == null ? trans.locale : locale));
        if ("DECLINED".equals(trans.state)) {
            fail(reply, 450, "Transaktion abgelehnt", answer);
            return true;
        }
        if (!journal.contains(trans)) journal.add(trans);
        attach(reply, null, null, answer);
        return true;
    }

    private void owe(String requestId, Message reply, Messenger to) {
        owed.put(requestId, reply);
        owedTo.put(requestId, to);
    }

    private static String requestId(PersistableBundle header) {
        PersistableBundle request = header == null ? null : get(header, BundleKeys.Meta.INSTANCE.getREQUEST());
        return request == null ? null : get(request, BundleKeys.Meta.Request.INSTANCE.getID());
    }

    /** The request id of the transaction an action names. */
    private static String named(PersistableBundle payload) {
        PersistableBundle which = get(payload, Fields.INSTANCE.getTRANSACTION());
        return which == null ? null : get(which, Fields.INSTANCE.getREQUEST_ID());
    }

    /** The held transaction with [requestId], or the first one held. */
    private Trans pending(String requestId) {
        for (Trans t : journal)
            if (owed.containsKey(t.requestId) && !asking.contains(t.requestId) && (requestId == null || requestId.equals(t.requestId))) return t;
        return null;
    }

    /** A list reply as a single, last chunk 0 of [size] entries. */
    static void chunk(PersistableBundle list, int size) {
        put(list, ChunkKeys.INSTANCE.getCount(), 0);
        put(list, ChunkKeys.INSTANCE.getStart(), 0);
        put(list, ChunkKeys.INSTANCE.getEnd(), size);
        put(list, ChunkKeys.INSTANCE.getExplicitEnd(), true);
    }

    /** Its open batch from the journal, one per currency: completed purchases less refunds, and their tips. */
    private PersistableBundle batches() {
        Map<String, long[]> totals = new LinkedHashMap<>();
        for (Trans t : journal) {
            if (!"COMPLETED".equals(t.state)) continue;
            long[] total = totals.get(t.currency);
            if (total == null) totals.put(t.currency, total = new long[]{0, 0, 0});
            total[0] += "REFUND".equals(t.type) ? -t.amount : t.amount;
            total[1] = Math.max(total[1], t.date);
            if (t.tip != null) total[2] += t.tip;
        }
        Fields f = Fields.INSTANCE;
        PersistableBundle list = new PersistableBundle();
        int n = 0;
        for (Map.Entry<String, long[]> e : totals.entrySet()) {
            PersistableBundle b = new PersistableBundle();
            put(b, f.getBATCH_NUMBER(), BATCH);
            put(b, f.getBATCH_TYPE(), "D");
            put(b, f.getDATE(), e.getValue()[1]);
            put(b, f.getAMOUNT(), e.getValue()[0]);
            put(b, f.getCURRENCY(), e.getKey());
            put(b, f.getTIPS(), e.getValue()[2] == 0 ? null : e.getValue()[2]);
            BundleAccessKtKt.putNestedBundle(list, n++, b);
        }
        chunk(list, n);
        return list;
    }

    //--- Treue ---------------------------------------------------------------------
    /** Sends the card's loyalty token for the request [requestId], whose amount the POS answers. */
    private void askAmount(Messenger client, int protocol, String requestId) {
        Fields f = Fields.INSTANCE;
        Message ask = Message.obtain();
        MessageMapperKt.setId(ask, MessageIds.INSTANCE.getLoyaltyToken());
        ask.arg1 = protocol;
        MessageMapperKt.setSequence(ask, new SequenceNumber(++sequence, false));
        ask.replyTo = messenger;
        PersistableBundle token = new PersistableBundle();
        put(token, f.getLOYALTY_TOKEN(), LOYALTY_TOKEN);
        put(token, f.getPARTIAL_PAN(), "************4242");
        put(token, f.getAID(), aid());
        put(token, f.getSCHEME_INFO(), scheme());
        attach(ask, null, pendingRequest(requestId, MessageIds.INSTANCE.getLoyalty()), token);
        handler.post(() -> send(client, ask));
    }

    /** The POS's answer to a loyalty token: the payment goes on with its amount, or fails without one. False: no such answer. */
    private synchronized boolean answered(Message msg) {
        String requestId = requestId(section(msg, Defaults.INSTANCE.headerKey()));
        if (requestId == null || !asking.remove(requestId)) return false;
        Trans trans = find(requestId, null);
        Message held = owed.remove(requestId);
        Messenger to = owedTo.remove(requestId);
        PersistableBundle payload = section(msg, Defaults.INSTANCE.payloadKey());
        Long amount = get(payload, Fields.INSTANCE.getAMOUNT());
        PersistableBundle answer = new PersistableBundle();
        put(answer, Fields.INSTANCE.getREQUEST_ID(), requestId);
        if (amount == null || section(msg, Defaults.INSTANCE.failureKey()) != null) {
            trans.state = "CANCELLED";
            put(answer, Fields.INSTANCE.getTRANSACTION(), toBundle(trans));
            fail(held, 900, "no loyalty amount", answer);
        } else {
            trans.pay(amount);
            trans.state = amount == DECLINED_AMOUNT ? "DECLINED" : "COMPLETED";
            put(answer, Fields.INSTANCE.getTRANSACTION(), toBundle(trans));
            if ("DECLINED".equals(trans.state)) fail(held, 450, "Transaktion abgelehnt", answer);
            else attach(held, null, null, answer);
        }
        send(to, held);
        return true;
    }

    /** The failure section naming the request a message of its own belongs to. */
    private static PersistableBundle pendingRequest(String requestId, MessageId action) {
        PersistableBundle pending = new PersistableBundle();
        put(pending, Keys.Message.Pending.INSTANCE.getKEY_ENTITY(), "pos");
        put(pending, Keys.Message.Pending.INSTANCE.getKEY_MESSAGE_ID(), action == null ? null : BundleConverters.packFlags(action));
        put(pending, Keys.Message.Pending.INSTANCE.getKEY_UUID_TEXT(), requestId);
        put(pending, Keys.Message.Pending.INSTANCE.getKEY_IDENTIFIER(), requestId);
        put(pending, Keys.Message.Pending.INSTANCE.getKEY_CREATED(), System.currentTimeMillis());
        PersistableBundle failure = new PersistableBundle();
        put(failure, Keys.Failure.INSTANCE.getKEY_REQUEST(), pending);
        return failure;
    }

    /**
     * An abort is acknowledged for a request not taken yet, or one it holds processing: that one then ends cancelled,
     * after the acknowledgement.
     */
    private synchronized void abort(Message reply, PersistableBundle header) {
        String requestId = requestId(header);
        Trans trans = requestId == null ? null : find(requestId, null);
        Message held = requestId == null ? null : owed.remove(requestId);
        Messenger to = requestId == null ? null : owedTo.remove(requestId);
        PersistableBundle answer = new PersistableBundle();
        put(answer, Fields.INSTANCE.getREQUEST_ID(), requestId);
        put(answer, Keys.BundleKeys2.INSTANCE.getVALUE(), trans == null || held != null);
        if (trans != null && held == null) {
            fail(reply, 330, "already processed " + requestId, answer);
            return;
        }
        attach(reply, null, null, answer);
        if (held == null) return;
        asking.remove(requestId);
        trans.state = "CANCELLED";
        PersistableBundle aborted = new PersistableBundle();
        put(aborted, Fields.INSTANCE.getREQUEST_ID(), requestId);
        put(aborted, Fields.INSTANCE.getTRANSACTION(), toBundle(trans));
        fail(held, 900, "Abbruch durch die Kasse", aborted);
        handler.post(() -> send(to, held));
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
        return toBundle(t, t.locale);
    }

    private static PersistableBundle toBundle(Trans t, String locale) {
        Fields f = Fields.INSTANCE;
        PersistableBundle b = new PersistableBundle();
        put(b, f.getREQUEST_ID(), t.requestId);
        put(b, f.getPOS_REFERENCE(), t.reference);
        put(b, f.getTERMINAL_ID(), TERMINAL_ID);
        put(b, f.getBATCH_NUMBER(), BATCH);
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
        put(b, f.getTIPS(), t.tip);
        put(b, f.getEMPLOYEE_REFERENCE(), t.employee);
        put(b, f.getRECEIPT(), receipt(t, locale));
        return b;
    }

    /** The fields it prints on the receipt of [t] in [tag] (German, else English). */
    private static PersistableBundle receipt(Trans t, String tag) {
        Date date = new Date(t.date);
        Map<String, String> r = new LinkedHashMap<>();
        r.put("STORE_NAME", "Solsavio Testlokal");
        r.put("STORE_ADDRESS", "Hauptplatz 1");
        r.put("STORE_ZIP", "8010");
        r.put("STORE_CITY", "Graz");
        r.put("DATE", new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(date));
        r.put("TIME", new SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(date));
        Locale locale = Locale.forLanguageTag(tag);
        boolean german = "de".equals(locale.getLanguage());
        r.put("TYPE", "REFUND".equals(t.type) ? (german ? "GUTSCHRIFT" : "REFUND") : (german ? "KAUF" : "SALE"));
        r.put("AMOUNT", String.format(locale, "%s %,.2f", t.currency, t.amount / 100.0));
        r.put("CARD_NAME", "Mastercard");
        r.put("CARD_SCHEME", "MASTERCARD");
        r.put("PARTIAL_PAN", "************4242");
        r.put("TERM", TERMINAL_ID);
        r.put("STAN", t.auditNumber);
        r.put("AC", "A" + t.auditNumber.substring(1));
        r.put("AI", "Renbeza");
        r.put("AID", "A0000000041010");
        r.put("ATERM", TERMINAL_ID);
        r.put("PROCESSOR", "RENBEZA");
        PersistableBundle b = new PersistableBundle();
        for (Map.Entry<String, String> e : r.entrySet()) b.putString(e.getKey(), e.getValue());
        put(b, Fields.INSTANCE.getLOCALE(), tag);
        put(b, Fields.INSTANCE.getRECEIPT_TOKEN(), "RT-" + t.auditNumber);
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
