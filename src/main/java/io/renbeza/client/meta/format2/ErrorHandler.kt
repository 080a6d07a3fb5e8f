package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.Table2

/**
 * Decides what a failed template load yields: a template to use instead, or null to rethrow the failure.
 */
fun interface ErrorHandler {

    fun handle(error: Exception, defaultTemplate: Table2): Table2?

    companion object {
        /** Rethrows every failure. */
        @JvmField
        val DEFAULT = ErrorHandler { _, _ -> null }
    }
}
