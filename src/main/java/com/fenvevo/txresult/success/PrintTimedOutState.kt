/*
 * A stateless function object that swaps the UI state's notification for the timed-out title and
 * message resources.
 */
package com.fenvevo.txresult.success

import com.fenvevo.txresult.R
import com.fenvevo.txresult.success.model.TransactionSuccessNotification
import com.fenvevo.txresult.success.model.TransactionSuccessUiState

/**
 * Shows the notification for a print that timed out.
 */
internal object PrintTimedOutState : (TransactionSuccessUiState) -> TransactionSuccessUiState {
    /**
     * Applying it twice gives a notification with the same values as applying it once.
     */
    override fun invoke(uiState: TransactionSuccessUiState): TransactionSuccessUiState {
        // Replaces any earlier notification, keeping all other fields.
        return uiState.copy(
            transactionSuccessNotification = TransactionSuccessNotification(
                titleStringRes = R.string.sumup_txresult_print_timed_out_title,
                messageStringRes = R.string.sumup_txresult_print_timed_out_message,
            ),
        )
    }
}
