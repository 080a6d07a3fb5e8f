package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.ReceiptTemplate

/**
 * Decides what a failed template load yields: a template to use instead, or null to rethrow the failure.
 */
fun interface ErrorHandler {

    fun handle(error: Exception, defaultTemplate: ReceiptTemplate): ReceiptTemplate?

    companion object {
        /** Rethrows every failure. */
        @JvmField
        val DEFAULT = ErrorHandler { _, _ -> null }
    }
}
