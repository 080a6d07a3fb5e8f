package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.observability.exporters.otel.OtelConfigurator
import io.opentelemetry.sdk.OpenTelemetrySdk
import javax.inject.Inject

/**
 * Implements OtelConfigurator without building an OpenTelemetry SDK.
 */
class OtelConfiguratorStub @Inject constructor() : OtelConfigurator {

    public override fun getOtelSDK(): OpenTelemetrySdk? {
        // Always null, so callers get no SDK to use.
        return null
    }
}
