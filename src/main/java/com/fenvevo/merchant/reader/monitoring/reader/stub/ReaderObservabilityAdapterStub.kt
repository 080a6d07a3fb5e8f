package com.fenvevo.merchant.reader.monitoring.reader.stub

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import javax.inject.Inject

/** The SDK sends no telemetry: reports only go to the log. */
class ReaderObservabilityAdapterStub @Inject constructor() : ReaderObservabilityAdapterApi {
    override fun logException(message: String) {
        Log.w(message)
    }
}
