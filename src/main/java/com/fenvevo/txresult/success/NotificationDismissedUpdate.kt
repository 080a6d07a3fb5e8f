package com.fenvevo.txresult.success

import com.fenvevo.txresult.success.model.TransactionSuccessUiState

// Only the last state field is cleared; everything else keeps its current value.
internal val notificationDismissedUpdate: (TransactionSuccessUiState) -> TransactionSuccessUiState =
    {
        it.copy(
            transactionSuccessNotification = null,
        )
    }
