/*
 * Adds OpenTelemetry tracing to an OkHttp client builder when the remote flag allows it. The
 * telemetry's interceptor is appended, then the span interceptor is inserted at index 0 so it runs
 * before every interceptor already on the builder.
 */
package com.fenvevo.base.analytics.observability.exporters.otel

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.android.logging.Log
import io.opentelemetry.instrumentation.okhttp.v3_0.OkHttpTelemetry
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Inject
import okhttp3.OkHttpClient

class OtelOkhttpFactoryImpl @Inject constructor(
    private val otelHttpCustomAttributesExtractor: OtelHttpCustomAttributesExtractor,
    private val remoteConfig: RemoteConfig,
    private val openTelemetrySdk: OpenTelemetrySdk?,
    private val networkTracingSpanInterceptor: NetworkTracingSpanInterceptor,
) : OtelOkhttpFactory {

    /**
     * Built once on first use; it stays null without an SDK, and then configureOtelInterceptor
     * changes nothing.
     */
    private val okHttpTelemetry: OkHttpTelemetry? by lazy {
        openTelemetrySdk?.let {
            OkHttpTelemetry.builder(it)
                .addAttributesExtractor(otelHttpCustomAttributesExtractor)
                .build()
        }
    }

    override fun configureOtelInterceptor(builder: OkHttpClient.Builder) {
        // Checked on each call, so only builders configured while the flag is on get the
        // interceptors.
        if (!remoteConfig.boolForIdentifier("open_telemetry_enabled")) {
            return
        }

        okHttpTelemetry?.let { telemetry ->
            builder.addInterceptor(telemetry.newInterceptor())
            // The tracing span interceptor goes ahead of all other interceptors.
            builder.interceptors().add(0, networkTracingSpanInterceptor)
            Log.d("Otel Inteceptor Added to OkHttp Client")
        }
    }
}
