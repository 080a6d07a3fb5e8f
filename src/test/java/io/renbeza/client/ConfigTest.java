package io.renbeza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Log;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.renbeza.client.config.ConfigFailures;
import io.renbeza.client.config.ConfigManager;
import io.renbeza.client.config.ConfigureRenbeza;
import io.renbeza.client.config.GetCapabilities;
import io.renbeza.client.config.GetRenbezaKey;
import io.renbeza.client.config.GetRuntime;
import io.renbeza.client.config.GetStore;
import io.renbeza.client.config.GetStores;
import io.renbeza.client.config.LoginRenbeza;
import io.renbeza.client.domain.Integrator;
import io.renbeza.client.domain.Store;
import io.renbeza.client.domain.UsernamePassword;
import io.renbeza.client.meta.codec.BundleKeys;
import io.renbeza.client.meta.codec.MessageState;
import io.renbeza.client.meta.connect.BundleMarshallerKt;
import io.renbeza.client.meta.connect.ClientConnector;
import io.renbeza.client.meta.dispatch.FailureSupportKt;
import io.renbeza.client.meta.dispatch.MetaFailure;
import io.renbeza.client.meta.dispatch.RenbezaClient;
import io.renbeza.client.meta.dispatch.ThreadHandler;
import io.renbeza.client.meta.protocol.BundleAccessKtKt;
import io.renbeza.client.meta.protocol.ProtocolVersion;
import kotlin.Unit;
import stubs.payapps.RenbezaApp;

/** The config requests, the client's readiness and logging, and failure replies, through the SDK against the Renbeza app stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private RenbezaApp peer;

    /** What a call ended with. */
    private static class Result<T> implements CallerCallback<T> {
        volatile T value;
        volatile Failure failure;
        volatile boolean done;

        @Override
        public void invoke(T result, Failure failure) {
            value = result;
            this.failure = failure;
            done = true;
        }
    }

    @Before
    public void install() {
        peer = RenbezaApp.install(app);
    }

    @After
    public void reset() throws Exception {
        SdkState.reset();
        peer.uninstall();
    }

    private Client client(LogOptions log) {
        return Renbeza.clientOrNew((Callable<ClientOptions>) () -> new ClientOptions(app, new Integrator.Builder()
                .id("Solsavio-Test").secret("536f6c736176696f".toCharArray())
                .target(RenbezaTarget.SANDBOX).build(), null, null, log));
    }

    private ConfigManager config() {
        return client(null).getConfigManager();
    }

    private <T> T await(Result<T> result) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            // the SDK's timeouts run on Robolectric's clock, which only idleFor moves on
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("no answer", result.done);
        return result.value;
    }

    @Test
    public void readiness() throws Exception {
        Result<Readiness> readiness = new Result<>();
        CapabilitiesUtil.readiness(client(null).getClientManager(), readiness);
        assertTrue(await(readiness).getReady());
        assertTrue(client(null).getClientManager().getConnected());
    }

    @Test
    public void sameOptionsKeepTheClient() {
        Client client = client(null);
        assertSame(client, Renbeza.clientWithOptionsOrNew(client.getClientOptions()));
    }

    @Test
    public void capabilitiesAndRuntime() throws Exception {
        Result<Capabilities> caps = new Result<>();
        GetCapabilities.call(config(), caps);
        assertEquals(4711L, await(caps).getStore().getId());
        Result<List<String>> runtime = new Result<>();
        GetRuntime.call(config(), runtime);
        assertTrue(await(runtime).isEmpty());   // a ready sandbox has no invalid runtime trait
    }

    @Test
    public void storesAndConfigure() throws Exception {
        Result<List<Store>> stores = new Result<>();
        GetStores.call(config(), "graz", null, stores);
        assertEquals(2, await(stores).size());
        Result<Store> configured = new Result<>();
        ConfigureRenbeza.call(config(), (request, offered, callback) -> {
            for (Store s : offered) if (s.getId() == 4713L) callback.invoke(request, s);
        }, configured);
        assertEquals(4713L, await(configured).getId());
        Result<Store> store = new Result<>();
        GetStore.call(config(), store);
        assertEquals("Solsavio Wien", await(store).getName());
    }

    @Test
    public void peerRefusing() throws Exception {
        Result<Store> store = new Result<>();
        GetStore.call(config(), null, 9999L, store);
        await(store);
        assertEquals(ConfigFailures.STORE_NOT_FOUND, store.failure.getCode());
        assertTrue(store.failure.getMessage(), store.failure.getMessage().contains("9999"));
    }

    @Test
    public void failureTakesTheOriginAskedFor() {
        MetaFailure local = new MetaFailure(null, Failures.UNKNOWN_ERROR, 1, Tier.LOCAL, "lost", null);
        assertEquals(Tier.REMOTE, FailureSupportKt.withOrigin(local.asFailureException(), Tier.REMOTE).getFailure().getOrigin());
    }

    /** Logs in with [password] each time the app asks; the states it asked in go to [states]. */
    private Result<Boolean> login(String password, List<LoginRenbeza.State> states) throws InterruptedException {
        Result<Boolean> result = new Result<>();
        LoginRenbeza.call(config(), (request, state, key, callback) -> {
            states.add(state);
            callback.invoke(request, UsernamePassword.of("solsavio".toCharArray(), password.toCharArray()));
        }, result);
        await(result);
        return result;
    }

    @Test
    public void keyAndLogin() throws Exception {
        Result<RenbezaKey> key = new Result<>();
        GetRenbezaKey.call(config(), RenbezaKeyTypes.PASSWORD, key);
        assertEquals("RSA", await(key).getPublicKey().getAlgorithm());
        List<LoginRenbeza.State> states = new ArrayList<>();
        assertEquals(Boolean.TRUE, login("kellner42", states).value);
        assertEquals(Arrays.asList(LoginRenbeza.State.ENTER_CREDENTIALS), states);
    }

    @Test
    public void wrongLogin() throws Exception {
        List<LoginRenbeza.State> states = new ArrayList<>();
        assertEquals(ConfigFailures.LOGIN_LOCKED, login("falsch", states).failure.getCode());
        assertEquals(Arrays.asList(LoginRenbeza.State.ENTER_CREDENTIALS, LoginRenbeza.State.INVALID_CREDENTIALS,
                LoginRenbeza.State.INVALID_CREDENTIALS), states);
    }

    @Test
    public void logFile() throws Exception {
        File dir = new File(app.getFilesDir(), "rzlog");
        Result<List<String>> runtime = new Result<>();
        GetRuntime.call(client(new LogOptions(Log.DEBUG, null, dir)).getConfigManager(), runtime);
        await(runtime);
        File[] files = dir.listFiles();
        assertNotNull(files);
        assertTrue(files.length > 0 && files[0].length() > 0);
    }

    @Test
    public void logUploadIsAcknowledged() throws Exception {
        Result<Readiness> readiness = new Result<>();
        CapabilitiesUtil.readiness(client(null).getClientManager(), readiness);
        await(readiness);
        Result<Boolean> ack = new Result<>();
        ClientConnector.Companion.getOrCreate$solsavio((RenbezaClient) client(null), null).sendLogs$solsavio(
                Collections.singletonList("a log line"), (taken, e) -> {
                    ack.invoke(taken, null);
                    return Unit.INSTANCE;
                });
        assertEquals(Boolean.TRUE, await(ack));
    }

    @Test
    public void headerNamesTheIntegratorsEnvironment() {
        RenbezaClient client = (RenbezaClient) client(null);
        PersistableBundle header = BundleMarshallerKt.headerMarshaller(client, client.currentLog())
                .buildRequestBundle(null, null, null, null, MessageState.ACK, new ProtocolVersion(10, 1));
        PersistableBundle sdkClient = BundleAccessKtKt.getValue(header, BundleKeys.Meta.INSTANCE.getCLIENT());
        assertEquals("androidId:kotlin", BundleAccessKtKt.getValue(sdkClient, BundleKeys.Meta.Client.INSTANCE.getENVIRONMENT()));
    }

    @Test
    public void closingAHandlerForAnotherLooperLeavesThatLooperRunning() throws Exception {
        HandlerThread own = new HandlerThread("own"), other = new HandlerThread("other");
        own.start();
        other.start();
        ThreadHandler owner = (ThreadHandler) ClientUtil.newHandler(own.getLooper(), "own", true, false);
        AtomicReference<ThreadHandler> bound = new AtomicReference<>();
        CountDownLatch made = new CountDownLatch(1);
        new Handler(other.getLooper()).post(() -> { bound.set(owner.forCurrentLooper()); made.countDown(); });
        assertTrue(made.await(5, TimeUnit.SECONDS));
        bound.get().close();
        other.join(1000);
        assertTrue("the other thread's looper was quit", other.isAlive());
        other.quit();
        own.quit();
    }
}
