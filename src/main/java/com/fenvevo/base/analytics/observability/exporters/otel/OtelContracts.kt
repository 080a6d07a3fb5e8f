package com.fenvevo.base.analytics.observability.exporters.otel

import io.opentelemetry.api.common.Attributes
import io.opentelemetry.sdk.OpenTelemetrySdk
import okhttp3.OkHttpClient

/** Builds the OpenTelemetry SDK, or null while tracing is switched off. */
interface OtelConfigurator {
    fun getOtelSDK(): OpenTelemetrySdk?
}

/** Adds the tracing interceptors to an OkHttp client. */
interface OtelOkhttpFactory {
    fun configureOtelInterceptor(builder: OkHttpClient.Builder)
}

/** Turns the parameters of the registered modifiers into span attributes. */
interface OtelNetworkAttributesMapper {
    fun fromModifiersToAttributes(): Attributes
}
