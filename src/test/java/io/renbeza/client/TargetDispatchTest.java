package io.renbeza.client;

import static org.junit.Assert.assertEquals;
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
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import io.renbeza.client.domain.Integrator;
import stubs.payapps.RenbezaApp;

/** Renbeza.clientForTarget's multi-target dispatch reports incompatible answers and failures taking an answer. */
@RunWith(RobolectricTestRunner.class)
public class TargetDispatchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final RenbezaApp peer = RenbezaApp.install(app);

    @After
    public void reset() throws Exception {
        SdkState.reset();
        peer.uninstall();
    }

    private ClientOptions options(RenbezaTarget target) {
        return new ClientOptions(app, new Integrator.Builder().id("Solsavio-Test").secret("536f6c736176696f".toCharArray()).target(target).build());
    }

    private Failure discover(RenbezaOnTargetApps onTargets) throws InterruptedException {
        return await(callback -> Renbeza.clientForTarget(app, Collections.singletonList(RenbezaTargetApp.of("io.renbeza", "sandbox", RenbezaTarget.SANDBOX)), onTargets, callback));
    }

    private Failure await(Consumer<CallerCallback<Client>> start) throws InterruptedException {
        AtomicReference<Failure> failure = new AtomicReference<>();
        start.accept((client, f) -> failure.set(f));
        long end = System.currentTimeMillis() + 10000;
        while (failure.get() == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        return failure.get();
    }

    @Test
    public void optionsForAnotherTargetAreIncompatible() throws Exception {
        Failure failure = discover((context, targets, callback) -> callback.invoke(options(RenbezaTarget.PRODUCTION)));
        assertEquals(Failures.RENBEZA_NO_APP, failure.getCode());
        assertTrue(failure.getMessage(), failure.getMessage().contains("PRODUCTION"));
        assertNull(Renbeza.clientOrNull());
    }

    @Test
    public void labelOfNoTargetAppFails() throws Exception {
        Failure failure = await(callback -> Renbeza.clientForTarget(app, "nirgendwo", (context, targets, answer) -> answer.invoke(null), callback));
        assertEquals(Failures.RENBEZA_NO_APP, failure.getCode());
    }

    @Test
    public void failureOpeningTheAnswerIsReported() throws Exception {
        // a client opened before the answer: the answer's client can't be created
        Failure failure = discover((context, targets, callback) -> new Thread(() -> {
            Renbeza.newClient(options(RenbezaTarget.SANDBOX));
            callback.invoke(options(RenbezaTarget.SANDBOX));
        }).start());
        assertEquals(Failures.CLIENT_EXISTS, failure.getCode());
    }
}
