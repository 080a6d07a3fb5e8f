/*
 * Stateless reducer that sets a fixed receipt-download-failed notification on a
 * TransactionSuccessUiState, using preset title and message string resources.
 */
package com.fenvevo.txresult.success

import com.fenvevo.txresult.R
import com.fenvevo.txresult.success.model.TransactionSuccessNotification
import com.fenvevo.txresult.success.model.TransactionSuccessUiState

internal object ReceiptDownloadFailedState : (TransactionSuccessUiState) -> TransactionSuccessUiState {
    override fun invoke(uiState: TransactionSuccessUiState): TransactionSuccessUiState {
        // Unlike PrintJobFailedState, this always sets a title, so the notification it builds
        // never has a null title.
        return uiState.copy(
            transactionSuccessNotification = TransactionSuccessNotification(
                titleStringRes = R.string.sumup_txresult_print_receipt_download_failed_title,
                messageStringRes = R.string.sumup_txresult_print_receipt_download_failed_message
            )
        )
    }
}
