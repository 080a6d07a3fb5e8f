package com.fenvevo.txresult.success

import com.fenvevo.txresult.success.model.TransactionSuccessUiState

// Only the last state field is cleared; everything else keeps its current value.
private val notificationDismissedUpdate: (TransactionSuccessUiState) -> TransactionSuccessUiState =
    {
        it.copy(
            printerError = null,
        )
    }
