package com.fenvevo.print.contract

import android.content.Context
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType

/**
 * Printing of transaction receipts. The print calls return at once; the outcome is posted on the
 * event bus as a ReceiptPrinting*Event.
 */
interface ReceiptPrintingHelperApi {
    fun isFiscalPrinterInstalled(): Boolean

    fun printWithFiscalPrinter(context: Context, transactionCode: String?, fiscalPrinterReceiptType: FiscalPrinterReceiptType)

    /** Prints the receipt images behind [receiptUrls] (kind to URL) on the configured printer. */
    fun printReceiptForTxSuccess(context: Context, receiptUrls: Map<String, String>)

    fun isSoloPrinterConfiguredPrinter(): Boolean

    fun printWithSoloPrinter(transactionId: String)

    suspend fun isSoloPrinterConnected(): Boolean

    fun isAutoPrintingEnabled(): Boolean

    fun isPrintingFeatureEnabled(): Boolean

    fun isReceiptPrintingConfigured(): Boolean
}

/** For hosts without receipt printers: nothing is installed, configured or printed. */
class ReceiptPrintingHelperStub : ReceiptPrintingHelperApi {
    override fun isFiscalPrinterInstalled(): Boolean = false

    override fun printWithFiscalPrinter(context: Context, transactionCode: String?, fiscalPrinterReceiptType: FiscalPrinterReceiptType) = Unit

    override fun printReceiptForTxSuccess(context: Context, receiptUrls: Map<String, String>) = Unit

    override fun isSoloPrinterConfiguredPrinter(): Boolean = false

    override fun printWithSoloPrinter(transactionId: String) = Unit

    override suspend fun isSoloPrinterConnected(): Boolean = false

    override fun isAutoPrintingEnabled(): Boolean = false

    override fun isPrintingFeatureEnabled(): Boolean = false

    override fun isReceiptPrintingConfigured(): Boolean = false
}
