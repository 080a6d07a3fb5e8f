/*
 * Builds the OpenTelemetry SDK only when the remote flag open_telemetry_enabled is true, and
 * returns null otherwise. The builder gets a W3C trace-context propagator and a tracer provider.
 * That provider batches finished spans through debuggable wrappers into an OTLP/HTTP exporter. The
 * exporter posts to the environment's collector URL with a Basic Authorization header taken from
 * remote config. The finished SDK is registered as the process-wide global instance.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.android.logging.Log
import com.fenvevo.base.analytics.observability.exporters.otel.signal.DebuggableSpanExporter
import com.fenvevo.base.analytics.observability.exporters.otel.signal.DebuggableSpanProcessor
import com.fenvevo.base.common.environment.EnvironmentHandler
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.exporter.otlp.http.trace.OtlpHttpSpanExporter
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.OpenTelemetrySdkBuilder
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import javax.inject.Inject

/**
 * Initializes and sets [OpenTelemetrySdk]
 */
class OtelAppConfigurator @Inject constructor(
    private val environmentHandler: EnvironmentHandler,
    private val remoteConfig: RemoteConfig,
) : OtelConfigurator {
    /**
     * The header value is "Basic " followed by the cached remote-config string. It is read once
     * when the exporter is built, so a later config change does not reach an existing exporter.
     */
    private fun getOtelAuthHeader() =
        OTEL_COLLECTOR_AUTH_VALUE_PREFIX + remoteConfig.cachedStringForIdentifier(
            OTEL_FIREBASE_AUTH_HEADER,
        )

    private fun setContextPropagator(builder: OpenTelemetrySdkBuilder) {
        // Only the W3C trace-context format is propagated, which means traceparent and tracestate
        // headers.
        ContextPropagators.create(W3CTraceContextPropagator.getInstance()).also { propagator ->
            builder.setPropagators(propagator)
        }
    }

    private fun setTracerProvider(builder: OpenTelemetrySdkBuilder) {
        // Spans flow from DebuggableSpanProcessor to BatchSpanProcessor, then to
        // DebuggableSpanExporter and OtlpHttpSpanExporter. Batching exports them off the calling
        // thread in groups rather than one per span.
        SdkTracerProvider.builder()
            .addSpanProcessor(
                BatchSpanProcessor
                    .builder(
                        DebuggableSpanExporter(
                            OtlpHttpSpanExporter
                                .builder()
                                .addHeader(
                                    OTEL_COLLECTOR_AUTH_HEADER_NAME,
                                    getOtelAuthHeader(),
                                ).setEndpoint(
                                    "${environmentHandler.otelCollectorUrl}/$OTEL_COLLECTOR_ENDPOINT_PATH",
                                ).build(),
                        ),
                    ).build()
                    .let(::DebuggableSpanProcessor),
            ).build()
            .also { tracerProvider ->
                builder.setTracerProvider(tracerProvider)
            }
    }

    /**
     * Call this at most once per process, because global registration in the OpenTelemetry SDK
     * throws if a global instance is already set.
     */
    override fun getOtelSDK(): OpenTelemetrySdk? {
        return if (remoteConfig.boolForIdentifier("open_telemetry_enabled")) {
            Log.d("Building and registering global instance of Otel")
            val openTelemetrySdkBuilder = OpenTelemetrySdk.builder()
            // The propagator and tracer provider must be set on the builder before build, or the
            // SDK falls back to its no-op defaults for them.
            setContextPropagator(openTelemetrySdkBuilder)
            setTracerProvider(openTelemetrySdkBuilder)

            openTelemetrySdkBuilder.buildAndRegisterGlobal()
        } else {
            Log.d("Observability not enabled")
            null
        }
    }

    companion object {
        private const val OTEL_COLLECTOR_AUTH_VALUE_PREFIX = "Basic "
        private const val OTEL_COLLECTOR_AUTH_HEADER_NAME = "Authorization"
        private const val OTEL_FIREBASE_AUTH_HEADER = "otel_network_tracing_auth_key"
        private const val OTEL_COLLECTOR_ENDPOINT_PATH = "v1/traces"
    }
}
