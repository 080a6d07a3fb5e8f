package com.fenvevo.txresult.success

import com.fenvevo.txresult.success.model.TransactionSuccessUiState

/**
 * Marks printing as finished after a printer error.
 */
internal object ResetPrinterErrorState : (TransactionSuccessUiState) -> TransactionSuccessUiState {
    override fun invoke(uiState: TransactionSuccessUiState): TransactionSuccessUiState {
        // Only isPrinting changes, so any notification already set stays shown.
        return uiState.copy(printingInProgress = false)
    }
}
