package com.fenvevo.merchant.reader.monitoring.reader

/** Where the reader module reports what went wrong. */
interface ReaderObservabilityAdapterApi {
    fun logException(message: String)
}
