package io.renbeza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.concurrent.Callable;

import io.renbeza.client.domain.Amount;
import io.renbeza.client.domain.Integrator;
import io.renbeza.client.domain.Transaction;
import io.renbeza.client.transaction.CancelTransaction;
import io.renbeza.client.transaction.PaymentTransaction;
import io.renbeza.client.transaction.RefundTransaction;
import io.renbeza.client.transaction.TransactionAction;
import stubs.payapps.RenbezaApp;

/** Payment, refund and cancellation through the SDK against the Renbeza app stand-in, and the ways they fail. */
@RunWith(RobolectricTestRunner.class)
public class TransactionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RenbezaApp peer;

    /** What an action ended with. */
    private abstract static class Job implements TransactionAction<Transaction> {
        volatile Transaction transaction;
        volatile Failure failure;

        @Override
        public void onSuccess(Request request, Transaction result) {
            transaction = result;
        }

        @Override
        public void onFailure(Manager<?> manager, Request request, Failure failure) {
            this.failure = failure;
        }
    }

    /** Amount and POS reference of a payment or a refund. */
    private abstract static class Priced extends Job {
        final Amount amount;
        final String reference;

        Priced(long cents, String reference) {
            amount = new Amount(cents, "EUR");
            this.reference = reference;
        }

        public Amount getAmount() {
            return amount;
        }

        public String getPosReferenceNumber() {
            return reference;
        }
    }

    private static class Payment extends Priced implements PaymentTransaction {
        Payment(long cents, String reference) {
            super(cents, reference);
        }
    }

    private static class Refund extends Priced implements RefundTransaction {
        Refund(long cents, String reference) {
            super(cents, reference);
        }
    }

    private static class Cancel extends Job implements CancelTransaction {
        final String requestId;

        Cancel(String requestId) {
            this.requestId = requestId;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }
    }

    @After
    public void reset() throws Exception {
        SdkState.reset();
        if (peer != null) peer.uninstall();
    }

    private <J extends Job> J run(J job) throws InterruptedException {
        Client client = Renbeza.clientOrNew((Callable<ClientOptions>) () -> new ClientOptions(app, new Integrator.Builder()
                .id("Solsavio-Test").secret("536f6c736176696f".toCharArray())
                .target(RenbezaTarget.SANDBOX).build()));
        client.getTransactionManager().requestFor(job, 1L, Request::process);
        long end = System.currentTimeMillis() + 10000;
        while (job.transaction == null && job.failure == null && System.currentTimeMillis() < end) {
            // the SDK's timeouts run on Robolectric's clock, which only idleFor moves on
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return job;
    }

    @Test
    public void pay() throws Exception {
        peer = RenbezaApp.install(app);
        Transaction t = run(new Payment(2350, "R-1")).transaction;
        assertNotNull(t);
        assertEquals(2350, t.getAmount().getValue());
        assertEquals("COMPLETED", t.getState().getName());
        assertEquals("A0000000041010", t.getAid().getAid());
        assertNotNull(t.getAuditNumber());
        assertEquals("23,50 EUR", t.getAmount().forDisplay(java.util.Locale.GERMANY));
    }

    @Test
    public void badArgumentEndsTheRequestBeforeThePaymentApp() throws Exception {
        peer = RenbezaApp.install(app);
        Failure f = run(new Payment(-500, "R-7")).failure;
        assertEquals(Failures.INVALID_ARGUMENT, f.getCode());
        assertEquals(Integer.valueOf(1013), f.getDetailedCode());
        // the payment app journals nothing for it: the next payment is its first
        assertEquals("000001", run(new Payment(500, "R-8")).transaction.getAuditNumber());
    }

    @Test
    public void refund() throws Exception {
        peer = RenbezaApp.install(app);
        run(new Payment(1200, "R-2"));
        Transaction t = run(new Refund(1200, "R-2")).transaction;
        assertNotNull(t);
        assertEquals("REFUND", t.getType().getName());
        assertNotNull(run(new Refund(500, "R-unknown")).failure);
    }

    @Test
    public void cancel() throws Exception {
        peer = RenbezaApp.install(app);
        Transaction paid = run(new Payment(800, "R-3")).transaction;
        Transaction t = run(new Cancel(paid.getRequestId())).transaction;
        assertEquals("CANCELLED", t.getState().getName());
        assertNotNull(run(new Cancel(java.util.UUID.randomUUID().toString())).failure);
    }

    @Test
    public void declined() throws Exception {
        peer = RenbezaApp.install(app);
        Payment p = run(new Payment(RenbezaApp.DECLINED_AMOUNT, "R-4"));
        assertNull(p.transaction);
        assertTrue(p.failure.getMessage().contains("abgelehnt"));
    }

    @Test
    public void peerNotInstalled() throws Exception {
        Payment p = run(new Payment(1000, "R-5"));
        assertEquals(Failures.RENBEZA_NO_APP, p.failure.getCode());
    }

    @Test
    public void peerNotAnswering() throws Exception {
        peer = RenbezaApp.install(app);
        peer.answering = false;
        Payment p = run(new Payment(1000, "R-6"));
        assertEquals(Failures.RENBEZA_CANNOT_CONNECT, p.failure.getCode());
    }
}
