/*
 * Builds a cold flow of print-button and receipt-printing states for one transaction, running on
 * the default dispatcher. Each collection emits a hidden-button state, then a visibility state
 * from the printer configuration, then, if auto printing applies, every state of the receipt print
 * with the button visible. Last, it emits a visible state if a solo printer is connected.
 */
package com.fenvevo.txresult.usecase

import com.fenvevo.android.logging.Log
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.print.contract.ReceiptPrintingHelperApi
import com.fenvevo.txresult.api.model.TransactionMetaData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SetupPrintingUseCase @Inject constructor(
    private val printerApi: ReceiptPrintingHelperApi,
    private val printReceiptUseCase: PrintReceiptUseCase,
    private val coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
) {

    /**
     * Runs only after any automatic print has finished, so a connected solo printer shows the
     * button even when the configuration check hid it; otherwise it emits nothing.
     */
    private suspend fun FlowCollector<SetupPrintState>.checkForNewSoloPrinter() {
        if (printerApi.isSoloPrinterConnected()) {
            emit(SetupPrintState(printButtonVisible = true))
        }
    }

    private suspend fun FlowCollector<SetupPrintState>.checkPrintingStateAndAutoPrintIfAvailable(
        transactionMetaData: TransactionMetaData,
    ) {
        // Checks that printing feature is enabled or a fiscal printer is installed. But when an
        // initial printer setup has not been done, a fiscal printer cannot be used.
        val printButtonVisible = isPrintingEnabledAndConfigured() || isFiscalPrinterAvailable()
        emit(SetupPrintState(printButtonVisible = printButtonVisible))

        // Auto printing needs the button to be visible: with the feature disabled and no fiscal
        // printer installed, this is false even when auto printing is turned on.
        val automaticallyPrint = printButtonVisible && printerApi.isAutoPrintingEnabled()

        Log.v("Printing enabled: $printButtonVisible, automatic printing enabled: $automaticallyPrint")

        if (!automaticallyPrint) return

        println("Printing receipt automatically")

        // Collecting suspends here until the print flow completes, which delays the solo printer
        // check.
        printReceiptUseCase(transactionMetaData).collect { printState ->
            println("Transforming print state $printState")
            emit(SetupPrintState(true, printState))
        }
    }

    private fun isFiscalPrinterAvailable(): Boolean =
        printerApi.isReceiptPrintingConfigured() && printerApi.isFiscalPrinterInstalled()

    private fun isPrintingEnabledAndConfigured() =
        printerApi.isPrintingFeatureEnabled() && printerApi.isReceiptPrintingConfigured()

    /**
     * Each collector reruns every printer check and may print again.
     */
    operator fun invoke(transactionMetaData: TransactionMetaData): Flow<SetupPrintState> = flow {
        Log.v("SetupPrintingUseCase invoked")
        // Emit the initial state first
        emit(SetupPrintState(false))

        checkPrintingStateAndAutoPrintIfAvailable(transactionMetaData)
        checkForNewSoloPrinter()
    }.flowOn(coroutinesDispatcherProvider.default)

    data class SetupPrintState(
        val printButtonVisible: Boolean = false,
        val printState: PrintReceiptUseCase.PrintState = PrintReceiptUseCase.PrintState(),
    )
}
