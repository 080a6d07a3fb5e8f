/*
 * Turns a UI state into a copy that carries a fixed notification built from two string resources.
 * As an object it holds no state, so every call with equal input yields an equal result.
 */
package com.fenvevo.txresult.success

import com.fenvevo.txresult.R
import com.fenvevo.txresult.success.model.TransactionSuccessNotification
import com.fenvevo.txresult.success.model.TransactionSuccessUiState

/**
 * Shows the notification for a receipt that can't be printed because of missing transaction data.
 */
internal object MissingTransactionDataState :
    (TransactionSuccessUiState) -> TransactionSuccessUiState {
    /**
     * Any notification already in the state is replaced, not merged.
     */
    override fun invoke(uiState: TransactionSuccessUiState): TransactionSuccessUiState {
        // Only the notification changes; every other field stays as passed in.
        return uiState.copy(
            transactionSuccessNotification = TransactionSuccessNotification(
                titleStringRes = R.string.sumup_txresult_print_missing_transaction_data_title,
                messageStringRes = R.string.sumup_txresult_print_missing_transaction_data_message,
            ),
        )
    }
}
