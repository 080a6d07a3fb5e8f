/*
 * Collects the printing setup for this transaction's metadata, suspending until that flow ends,
 * and turns each emission into a UI-state update.
 */
package com.fenvevo.txresult.success

internal suspend fun observePrintingSetup(model: TransactionSuccessViewModel) =
    model.setupPrintingUseCase(model.transactionSuccessScreenData.transactionMetaData).collect { printing ->
        val printerError = printing.printState.printerError
        // A non-null printer error takes this branch. Button visibility and printing progress are
        // copied from the emission only when there is no error.
        if (printerError != null) {
            model.updateUiStateForPrinterError(printerError)
        } else {
            model.updateUiState {
                it.copy(
                    showPrintButton = printing.printButtonVisible,
                    printingInProgress = printing.printState.currentlyPrinting,
                )
            }
        }
    }
