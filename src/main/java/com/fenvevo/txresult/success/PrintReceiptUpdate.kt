/*
 * Builds a UI-state reducer that copies only the print state's printing flag, leaving all other
 * fields as they are.
 */
package com.fenvevo.txresult.success

import com.fenvevo.txresult.success.model.TransactionSuccessUiState
import com.fenvevo.txresult.usecase.PrintReceiptUseCase

/**
 * Captures printState now, so the returned lambda applies that printing flag to whatever state it
 * is given later.
 */
private fun printReceiptUpdate(
    printState: PrintReceiptUseCase.PrintState,
): (TransactionSuccessUiState) -> TransactionSuccessUiState =
    {
        it.copy(
            printingInProgress = printState.currentlyPrinting,
        )
    }

/** The UI update for a print state without an error. */
internal fun PrintStateUiUpdate(printState: PrintReceiptUseCase.PrintState) = printReceiptUpdate(printState)
