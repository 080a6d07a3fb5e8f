package io.renbeza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import io.renbeza.client.domain.Amount;
import io.renbeza.client.domain.Batch;
import io.renbeza.client.domain.Integrator;
import io.renbeza.client.domain.Receipt;
import io.renbeza.client.domain.Transaction;
import io.renbeza.client.meta.format2.FormatSettings;
import io.renbeza.client.meta.format2.LocalisedFields;
import io.renbeza.client.meta.format2.Localiser;
import io.renbeza.client.meta.format2.TransactionStatus;
import io.renbeza.client.meta.text.TextBlock;
import io.renbeza.client.transaction.GetBatches;
import io.renbeza.client.transaction.GetReceipt;
import io.renbeza.client.transaction.GetTransaction;
import io.renbeza.client.transaction.GetTransactions;
import io.renbeza.client.transaction.LoyaltyTransaction;
import io.renbeza.client.transaction.PaymentTransaction;
import io.renbeza.client.transaction.ProcessPendingTransaction;
import io.renbeza.client.transaction.TransactionFailures;
import io.renbeza.client.transaction.TransactionManager;
import stubs.payapps.RenbezaApp;

/** The queries, the loyalty round trip, abort and pending transactions through the SDK against the Renbeza app stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TransactionQueryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RenbezaApp peer;
    private TransactionManager manager;

    /** What a call ended with. */
    private static class Result<T> implements CallerCallback<T> {
        volatile T value;
        volatile Failure failure;
        volatile boolean done;

        @Override
        public void invoke(T value, Failure failure) {
            this.value = value;
            this.failure = failure;
            done = true;
        }
    }

    private static class Pay implements PaymentTransaction, RequestHandler {
        final Amount amount;
        volatile Transaction transaction;
        volatile Failure failure;
        volatile Boolean aborted;
        volatile Request request;

        Pay(long cents) {
            amount = new Amount(cents, "EUR");
        }

        public Amount getAmount() {
            return amount;
        }

        @Override
        public void onSuccess(Request request, Transaction result) {
            transaction = result;
        }

        @Override
        public void onFailure(Manager<?> manager, Request request, Failure failure) {
            this.failure = failure;
        }

        @Override
        public void onAbort(Request request, boolean aborted, Failure failure) {
            this.aborted = aborted;
        }
    }

    /** The transactions as the chunked list the SDK delivers. */
    private static class Listing extends ChunkedListAction<Transaction> implements GetTransactions {
        volatile ChunkedList<Transaction> list;

        @Override
        public void deliver(Request request, ChunkedList<Transaction> result) {
            list = result;
        }
    }

    @Before
    public void install() {
        peer = RenbezaApp.install(app);
        manager = Renbeza.clientOrNew((Callable<ClientOptions>) () -> new ClientOptions(app, new Integrator.Builder()
                .id("Solsavio-Test").secret("536f6c736176696f".toCharArray())
                .target(RenbezaTarget.SANDBOX).build())).getTransactionManager();
    }

    @After
    public void reset() throws Exception {
        SdkState.reset();
        peer.uninstall();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private <T> Result<T> await(Result<T> result) throws InterruptedException {
        await(() -> result.done);
        return result;
    }

    private Pay pay(long cents) throws InterruptedException {
        Pay pay = new Pay(cents);
        manager.requestFor(pay, 1L, r -> {
            r.process();
            pay.request = r;
        });
        await(() -> pay.transaction != null || pay.failure != null || cents == RenbezaApp.HELD_AMOUNT && pay.request != null);
        return pay;
    }

    @Test
    public void getTransactions() throws Exception {
        String first = pay(1200).transaction.getRequestId();
        pay(3400);
        Listing listing = new Listing();
        manager.requestFor(listing, 2L, Request::process);
        await(() -> listing.list != null);
        assertEquals(2, listing.list.size());
        assertTrue(listing.list.getChunk().getLast());
        Transaction t = await(new Result<Transaction>() {{ GetTransaction.Caller.call(manager, first, this); }}).value;
        assertEquals(1200, t.getAmount().getValue());
        Failure unknown = await(new Result<Transaction>() {{ GetTransaction.Caller.call(manager, java.util.UUID.randomUUID().toString(), this); }}).failure;
        assertEquals(TransactionFailures.TRANSACTION_NOT_FOUND, unknown.getCode());
    }

    @Test
    public void listingCountsItems() throws Exception {
        pay(1200);
        pay(3400);
        int[] size = {-1};
        Listing listing = new Listing() {
            @Override
            public void deliver(Request request, ChunkedList<Transaction> result) {
                size[0] = getSize();
                super.deliver(request, result);
            }
        };
        manager.requestFor(listing, 2L, Request::process);
        await(() -> listing.list != null);
        assertEquals(2, size[0]);
    }

    @Test
    public void listingHashesAsItsItems() throws Exception {
        pay(1200);
        Listing listing = new Listing();
        manager.requestFor(listing, 2L, Request::process);
        await(() -> listing.list != null);
        List<Transaction> copy = new java.util.ArrayList<>(listing.list);
        assertEquals(copy, listing.list);
        assertEquals(copy.hashCode(), listing.list.hashCode());
    }

    @Test
    public void batchesAndReceipt() throws Exception {
        String paid = pay(1500).transaction.getRequestId();
        pay(RenbezaApp.DECLINED_AMOUNT);
        List<Batch> batches = await(new Result<List<Batch>>() {{ GetBatches.Caller.call(manager, this); }}).value;
        assertEquals(1, batches.size());
        assertEquals(1500, batches.get(0).getAmount().getValue());
        Receipt receipt = await(new Result<Receipt>() {{ GetReceipt.Caller.call(manager, paid, this); }}).value;
        assertEquals(paid, receipt.getRequestId());
        assertTrue(receipt.format(40, true, '-'), receipt.format(40, true, '-').contains("15,00"));
    }

    @Test
    public void largeTotalIsShownWhole() {
        String shown = new Amount(3_000_000_000L, "EUR").forDisplay(java.util.Locale.GERMANY, 0);
        assertTrue(shown, shown.contains("30.000.000,00"));
    }

    @Test
    public void receiptLineWrapsWordAfterFullLine() {
        // "Solsavio" fills the 8-char line; the longer word after it is split, not a crash
        assertEquals(Arrays.asList("Solsavio", "Testloka", "l"), new TextBlock("Solsavio Testlokal", null, true).getLines(8));
    }

    @Test
    public void currencyPutBeforeLocaliserIsKept() {
        LocalisedFields fields = new LocalisedFields(java.util.Locale.GERMANY, TransactionStatus.UNKNOWN);
        fields.put("CURRENCY", "EUR");
        fields.setLocaliser(new Localiser(new FormatSettings(java.util.Locale.GERMANY)));
        assertEquals("EUR", fields.getValue("CURRENCY"));
    }

    @Test
    public void nameSetBeforeLocaliserKeepsValue() {
        LocalisedFields fields = new LocalisedFields(java.util.Locale.GERMANY, TransactionStatus.UNKNOWN);
        fields.put("CARD_TYPE", "VISA");
        fields.putName("CARD_TYPE", "Karte");
        fields.setLocaliser(new Localiser(new FormatSettings(java.util.Locale.GERMANY)));
        assertEquals("VISA", fields.getValue("CARD_TYPE"));
    }

    @Test
    public void appendedTextReplacesComputedLines() {
        TextBlock block = new TextBlock("Solsavio", null, true);
        block.getLines(null);
        block.writeText(" Testlokal", true);
        assertEquals(Arrays.asList("Solsavio Testlokal"), block.getLines(null));
    }

    @Test
    public void loyalty() throws Exception {
        String[] token = new String[1];
        Transaction t = await(new Result<Transaction>() {{
            LoyaltyTransaction.Caller.call(manager, new Amount(1000, "EUR"), (request, loyalty, callback) -> {
                token[0] = loyalty.getToken();
                callback.invoke(request, new Amount(800, "EUR"));
            }, this);
        }}).value;
        assertEquals(RenbezaApp.LOYALTY_TOKEN, token[0]);
        assertEquals(800, t.getAmount().getValue());
    }

    @Test
    public void abortAndPending() throws Exception {
        Pay held = pay(RenbezaApp.HELD_AMOUNT);
        assertTrue(held.request.abort(1, "Kunde geht"));
        await(() -> held.failure != null && held.aborted != null);
        assertTrue(held.aborted);
        assertEquals(TransactionFailures.TRANSACTION_CANCELLED, held.failure.getCode());
        assertFalse(held.request.abort(1, "zu spät"));
        Pay second = pay(RenbezaApp.HELD_AMOUNT);
        Transaction done = await(new Result<Transaction>() {{ ProcessPendingTransaction.Caller.call(manager, this); }}).value;
        assertEquals("COMPLETED", done.getState().getName());
        await(() -> second.transaction != null);
        assertNotNull(second.transaction);
        Failure none = await(new Result<Transaction>() {{ ProcessPendingTransaction.Caller.call(manager, this); }}).failure;
        assertEquals(TransactionFailures.TRANSACTION_NOT_FOUND, none.getCode());
    }
}
