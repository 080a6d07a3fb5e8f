/*
 * Reducer function object that turns a TransactionSuccessUiState into a copy carrying a
 * notification built from the constructor's title and message string resources.
 */
package com.fenvevo.txresult.success

import com.fenvevo.txresult.success.model.TransactionSuccessNotification
import com.fenvevo.txresult.success.model.TransactionSuccessUiState

internal class PrintJobFailedState(
    private val errorTitle: Int?,
    private val errorMessage: Int
) : (TransactionSuccessUiState) -> TransactionSuccessUiState {
    override fun invoke(uiState: TransactionSuccessUiState): TransactionSuccessUiState {
        // Only the notification is replaced; copy keeps all other fields of the incoming state as
        // they were.
        return uiState.copy(
            transactionSuccessNotification = TransactionSuccessNotification(
                titleStringRes = errorTitle,
                messageStringRes = errorMessage
            )
        )
    }
}
