package com.fenvevo.base.analytics.observability.exporters.otel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvevo.analyticskit.LocalRemoteConfig;
import com.fenvevo.base.analytics.observability.exporters.otel.span.NetworkTracingSpanControllerImpl;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.environment.EnvironmentProvider;
import com.fenvevo.base.common.environment.EnvironmentStorage;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;
import com.fenvevo.observabilitylib.ObservabilityFactory;
import com.fenvevo.observabilitylib.instrumentation.span.OtelThirdPartySpan;
import com.fenvevo.observabilitylib.tracking.trace.Span;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.sdk.OpenTelemetrySdk;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.sdkservers.LocalEnvironment;
import stubs.sdkservers.SdkBackends;

/** Traces go to the trace collector of the active environment, with the collector key, when the remote switch is on. */
@RunWith(RobolectricTestRunner.class)
public class OtelAppConfiguratorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private SdkBackends backends;
    private EnvironmentProvider env;

    @Before
    public void start() throws Exception {
        backends = new SdkBackends("cG9zOmtleQ==");
        LocalEnvironment.install(context, LocalEnvironment.of("local", "https://127.0.0.1:9/", backends.url()));
        env = new EnvironmentProvider(context, new AppConfigProvider(new BuildConfiguration("at.solsavio", false, true, "local", true, false)),
                new EnvironmentStorage(new PreferenceStorageBuilder(context)));
    }

    @After
    public void stop() {
        backends.stop();
        GlobalOpenTelemetry.resetForTest();
    }

    @Test
    public void spansReachTheCollector() {
        Map<String, String> remote = new HashMap<>();
        remote.put("open_telemetry_enabled", "true");
        remote.put("otel_network_tracing_auth_key", "cG9zOmtleQ==");
        OpenTelemetrySdk sdk = new OtelAppConfigurator(env, new LocalRemoteConfig(remote)).getOtelSDK();
        sdk.getTracer("reader").spanBuilder("card_payment").startSpan().end();
        sdk.getSdkTracerProvider().forceFlush().join(10, TimeUnit.SECONDS);

        assertEquals(1, backends.traces().size());
        assertTrue(new String(backends.traces().get(0).body, StandardCharsets.ISO_8859_1).contains("card_payment"));
        assertTrue(backends.others().isEmpty());
        sdk.close();
    }

    @Test
    public void offWithoutTheRemoteSwitch() {
        assertNull(new OtelAppConfigurator(env, new LocalRemoteConfig(new HashMap<>())).getOtelSDK());
    }

    @Test
    public void aTracedCallThatFailsIsSentOnceAndLeavesNoSpanCurrent() throws Exception {
        Map<String, String> remote = new HashMap<>();
        remote.put("open_telemetry_enabled", "true");
        remote.put("otel_network_tracing_auth_key", "cG9zOmtleQ==");
        OpenTelemetrySdk sdk = new OtelAppConfigurator(env, new LocalRemoteConfig(remote)).getOtelSDK();
        Span span = ObservabilityFactory.INSTANCE.create("reader").getTracer().createSpan("checkout", null);
        span.getThirdPartySpans().add(new OtelThirdPartySpan(sdk.getTracer("reader").spanBuilder("checkout").startSpan()));
        NetworkTracingSpanControllerImpl controller = new NetworkTracingSpanControllerImpl();
        controller.activate(span);
        OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(false)
                .addInterceptor(new NetworkTracingSpanInterceptor(controller, sdk, ObservabilityFactory.INSTANCE.create("health"))).build();
        AtomicInteger requests = new AtomicInteger();
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            Thread dropper = new Thread(() -> { // reads each request and hangs up without an answer
                try {
                    while (true) {
                        try (Socket s = server.accept()) {
                            if (s.getInputStream().read() >= 0) requests.incrementAndGet();
                        }
                    }
                } catch (IOException closed) { }
            });
            dropper.start();
            Request checkout = new Request.Builder().url("http://127.0.0.1:" + server.getLocalPort() + "/checkout").build();
            assertThrows(IOException.class, () -> client.newCall(checkout).execute());
        }
        assertEquals(1, requests.get());
        assertFalse(io.opentelemetry.api.trace.Span.current().getSpanContext().isValid());
        sdk.close();
    }
}
