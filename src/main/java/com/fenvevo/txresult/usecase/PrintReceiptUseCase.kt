/*
 * Turns a print request for a finished transaction into a cold Flow of PrintState values, run on
 * the default dispatcher. invoke first emits an in-progress state, then tries the fiscal printer,
 * then checks Bluetooth permission, then the Solo printer, and finally the regular printer,
 * stopping at the first step that handles the request. Each printing step sends its job through
 * awaitPrintingResult, which waits for one outcome event on the event bus and maps it to a
 * PrintState. A collector sees the in-progress state followed by exactly one outcome state.
 */
package com.fenvevo.txresult.usecase

import android.content.Context
import com.fenvevo.android.logging.Log
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.common.eventbus.EventBusWrapper
import com.fenvevo.base.common.permission.PermissionUtils
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.print.contract.event.ReceiptImageDownloadFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingFailedEvent
import com.fenvevo.print.contract.event.ReceiptPrintingSucceededEvent
import com.fenvevo.print.contract.model.FailureReason
import com.fenvevo.print.contract.model.FiscalPrinterReceiptType
import com.fenvevo.txresult.api.model.TransactionMetaData
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PrintReceiptUseCase
@Inject
constructor(
    @ApplicationContext private val applicationContext: Context,
    private val printerApi: ReceiptPrintingHelperApi,
    private val permissionUtils: PermissionUtils,
    private val eventBusWrapper: EventBusWrapper,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    // The default instance stands for both idle and success, since a succeeded event maps to
    // PrintState(). Only the first emission of invoke has currentlyPrinting set.
    data class PrintState(
        val currentlyPrinting: Boolean = false,
        val printerError: PrinterError? = null,
    )

    sealed class PrinterError {
        /**
         * equals and hashCode compare only reason, so two failures with the same reason are equal.
         * This also makes the enclosing PrintState values compare equal.
         */
        class PrintJobFailed(val reason: FailureReason) : PrinterError() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false
                other as PrintJobFailed
                return reason == other.reason
            }

            override fun hashCode(): Int = reason.hashCode()
        }

        object InsufficientTransactionData : PrinterError()

        object PrintingTimedOut : PrinterError()

        object ReceiptDownloadFailed : PrinterError()
        object RequiresPermission : PrinterError()
    }

    // Starts [print] once listening for the first of the three printing events, so an outcome
    // posted at once is not missed. A null result means none arrived within
    // RESULT_TIMEOUT_MILLIS and is reported as PrintingTimedOut. Any other event type maps to
    // PrintJobFailed with FailureReason.Unknown.
    private suspend fun awaitPrintingResult(print: () -> Unit): PrintState = coroutineScope {
        val waiting = async(start = CoroutineStart.UNDISPATCHED) {
            eventBusWrapper.waitForOneOffEventsWithTimeout(
                RESULT_TIMEOUT_MILLIS,
                ReceiptPrintingSucceededEvent::class.java,
                ReceiptPrintingFailedEvent::class.java,
                ReceiptImageDownloadFailedEvent::class.java,
            )
        }
        print()
        val result = waiting.await()

        Log.v("Printing result received: $result")
        // The type checks come before the null check. They fail on null anyway, so a timeout still
        // reaches the PrintingTimedOut branch.
        when {
            result is ReceiptPrintingSucceededEvent -> PrintState()

            result is ReceiptPrintingFailedEvent ->
                PrintState(printerError = PrinterError.PrintJobFailed(result.reason))

            result is ReceiptImageDownloadFailedEvent ->
                PrintState(printerError = PrinterError.ReceiptDownloadFailed)

            result == null -> PrintState(printerError = PrinterError.PrintingTimedOut)
            else -> PrintState(printerError = PrinterError.PrintJobFailed(FailureReason.Unknown))
        }
    }

    // Prefers transactionCode, falls back to transactionId with a warning, and returns null only
    // when both are missing. For example, code null and id present returns the id.
    private fun determineUsableTransactionIdentifier(
        transactionMetaData: TransactionMetaData
    ): String? {
        val preferredId = transactionMetaData.transactionCode
        if (preferredId != null) {
            return preferredId
        }

        Log.w("Transaction code is null, attempting to use transaction id instead")
        val fallbackId = transactionMetaData.transactionId
        if (fallbackId != null) {
            return fallbackId
        }

        Log.e("Transaction id is null, unable to print receipt!")
        return null
    }

    // Returns false only when no fiscal printer is installed, and emits nothing in that case. Once
    // printing is attempted it returns true even if the print failed, so invoke stops here.
    private suspend fun FlowCollector<PrintState>.printingWithFiscalPrinter(
        transactionMetaData: TransactionMetaData
    ): Boolean {
        if (!printerApi.isFiscalPrinterInstalled()) {
            return false
        }

        Log.v("Printing with fiscal printer")
        val printState = awaitPrintingResult {
            printerApi.printWithFiscalPrinter(
                context = applicationContext,
                transactionCode = (transactionMetaData.transactionCode ?: transactionMetaData.transactionId),
                fiscalPrinterReceiptType = FiscalPrinterReceiptType.SALE
            )
        }
        emit(printState)

        return true
    }

    // This is the last fallback, so it returns nothing and always emits one state. It sends the
    // receipt URLs rather than a transaction identifier.
    private suspend fun FlowCollector<PrintState>.printingWithRegularPrinter(
        transactionMetaData: TransactionMetaData
    ) {
        Log.v("Printing with regular printer")
        val printState = awaitPrintingResult {
            printerApi.printReceiptForTxSuccess(
                applicationContext,
                transactionMetaData.transactionReceiptUrls,
            )
        }
        emit(printState)
    }

    // Returns true whenever Solo is the configured printer, even when no identifier exists. In
    // that case it emits InsufficientTransactionData without starting a print.
    private suspend fun FlowCollector<PrintState>.printingWithSoloPrinter(
        transactionMetaData: TransactionMetaData
    ): Boolean {
        if (!printerApi.isSoloPrinterConfiguredPrinter()) {
            return false
        }

        Log.v("Printing with Solo printer")
        val txId = determineUsableTransactionIdentifier(transactionMetaData)

        if (txId == null) {
            emit(PrintState(printerError = PrinterError.InsufficientTransactionData))
        } else {
            val printState = awaitPrintingResult { printerApi.printWithSoloPrinter(txId) }
            emit(printState)
        }

        return true
    }

    // A true result ends the flow after RequiresPermission is emitted. Because invoke runs this
    // after the fiscal step, fiscal printing never needs Bluetooth permission, while the Solo and
    // regular paths do.
    private suspend fun FlowCollector<PrintState>.shouldRequestBluetoothPermission(): Boolean {
        val hasPermission = permissionUtils.hasBluetoothPermissions(applicationContext)

        if (hasPermission) {
            return false
        }

        Log.v("Bluetooth permission not granted for printing!")
        emit(PrintState(printerError = PrinterError.RequiresPermission))
        return true
    }

    // Each collection reruns the whole sequence and may print again. Returning early from the flow
    // ends it after that step's single outcome.
    operator fun invoke(transactionMetaData: TransactionMetaData): Flow<PrintState> {

        return flow {
                Log.v("PrintReceiptUseCase invoked")
                emit(PrintState(currentlyPrinting = true))

                if (printingWithFiscalPrinter(transactionMetaData)) {
                    return@flow
                }

                if (shouldRequestBluetoothPermission()) {
                    return@flow
                }

                if (printingWithSoloPrinter(transactionMetaData)) {
                    return@flow
                }

                printingWithRegularPrinter(transactionMetaData)
            }.flowOn(coroutinesDispatcherProvider.default)
    }

    companion object {
        /**
         * This is the maximum wait for one outcome event per print, 10,000 ms or ten seconds. Once
         * it passes, the result is null and maps to PrintingTimedOut.
         */
        private const val RESULT_TIMEOUT_MILLIS = 10_000L
    }
}
