package com.fenvevo.observablib.crashreporting.exception

import com.fenvevo.observabilitylib.core.exporter.Exporter
import com.fenvevo.observabilitylib.tracking.exception.LogException
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Stand-in of the crash-reporting exporter: hands logged exceptions to the crash reporter as non-fatals. */
class CrashlyticsExporter(private val crashlytics: FirebaseCrashlytics) : Exporter {
    override fun exportException(exception: LogException) {
        crashlytics.log(exception.message)
        crashlytics.recordException(exception.throwable)
    }
}
