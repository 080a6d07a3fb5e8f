package com.fenvevo.base.analytics.di

import com.fenvevo.analyticskit.Performance
import com.fenvevo.base.analytics.observability.exporters.otel.OtelAppConfigurator
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.opentelemetry.sdk.OpenTelemetrySdk

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltBaseAnalyticsModule {
    companion object {
        @Provides
        fun providePerformance(): Performance = Performance()
    }
}

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltOpenTelemetryModule {
    companion object {
        /** Null while OpenTelemetry is switched off remotely. */
        @Provides
        fun provideTelemetrySDK(otelAppConfigurator: OtelAppConfigurator): OpenTelemetrySdk? = otelAppConfigurator.getOtelSDK()
    }
}
