package com.fenvevo.base.analytics.observability.exporters.otel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenvevo.analyticskit.LocalRemoteConfig;
import com.fenvevo.base.common.config.AppConfigProvider;
import com.fenvevo.base.common.config.BuildConfiguration;
import com.fenvevo.base.common.environment.EnvironmentProvider;
import com.fenvevo.base.common.environment.EnvironmentStorage;
import com.fenvevo.base.common.storage.PreferenceStorageBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.opentelemetry.api.GlobalOpenTelemetry;
import io.opentelemetry.sdk.OpenTelemetrySdk;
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
}
