package com.fenvevo.txresult.success

import com.fenvevo.txresult.usecase.PrintReceiptUseCase
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends printer errors to the error handling of the view model.
 * Every other print state is applied to the UI state.
 */
internal class PrintStateCollector(
    private val viewModel: TransactionSuccessViewModel,
) : FlowCollector<PrintReceiptUseCase.PrintState> {
    override suspend fun emit(value: PrintReceiptUseCase.PrintState) {
        // A state with a printer error goes only to the error handling; the early return keeps it
        // from also being applied as a UI update.
        value.printerError?.let { printerError ->
            viewModel.updateUiStateForPrinterError(printerError = printerError)
            return
        }

        viewModel.updateUiState(
            uiStateUpdate = PrintStateUiUpdate(printState = value),
        )
    }
}
