/*
 * Sets up the observability library when a remote-config flag allows it, passing the injected
 * modifiers, the internal-build setting and a list of exporters. That list is built inside init,
 * so no exporter is created or started while the flag is off.
 */
package com.fenvevo.base.analytics.observability

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.model.AppConfiguration
import com.fenvevo.observabilitylib.ObservabilityFactory
import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.core.exporter.tools.ConsoleExporter
import com.fenvevo.observabilitylib.core.modifier.Modifier
import com.fenvevo.observabilitylib.instrumentation.span.OtelSpanExporter
import com.fenvevo.observabilitylib.monitoring.pythia.PythiaExporter
import com.fenvevo.observablib.crashreporting.exception.CrashlyticsExporter

import io.opentelemetry.sdk.OpenTelemetrySdk

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ObservabilityWrapperImpl
    @Inject
    constructor(
        private val remoteConfig: RemoteConfig,
        private val appConfiguration: AppConfiguration,
        private val openTelemetrySdk: OpenTelemetrySdk?,
        private val context: Context,
        private val modifiers: Set<@JvmSuppressWildcards Modifier>,
    ) : ObservabilityWrapper {
        // Builds the exporters in order: console, Crashlytics, Pythia, then OpenTelemetry spans.
        // listOfNotNull drops the last entry whenever it resolves to null.
        private fun observabilityLibExporters(): List<Exporter> =
            listOfNotNull(
                ConsoleExporter(),
                CrashlyticsExporter(FirebaseCrashlytics.getInstance()),
                PythiaExporter.createAndStart(context, appConfiguration.isInternalBuild()),
                if (remoteConfig.boolForIdentifier("open_telemetry_enabled")) {
                    // A null SDK yields no span exporter even with the flag on, so the flag and an
                    // SDK are both needed for spans.
                    openTelemetrySdk?.let {
                        OtelSpanExporter(it.getTracer("merchant-app", "1.0.0"))
                    }
                } else {
                    null
                },
            )

        override fun init() {
            // With the flag off, setUp is skipped and observabilityLibExporters never runs, so
            // PythiaExporter.createAndStart is not invoked.
            if (remoteConfig.boolForIdentifier("observabilitykit_enabled")) {
                ObservabilityFactory.setUp(modifiers.toList(), observabilityLibExporters(), appConfiguration.isInternalBuild())
            }
        }
    }
