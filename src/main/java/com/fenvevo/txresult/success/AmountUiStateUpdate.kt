/*
 * Builds the next UI state from the current one: the total amount comes from the given string,
 * while cash and tip info are derived by the view model from the screen data's additional
 * transaction details. It keeps only its constructor values, so it can be applied to whatever
 * state is current.
 */
package com.fenvevo.txresult.success

import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import com.fenvevo.txresult.success.model.TransactionSuccessUiState

/**
 * Sets the amount, cash and tip details of the screen data on the UI state.
 */
internal class AmountUiStateUpdate(
    private val amountString: String,
    private val viewModel: TransactionSuccessViewModel,
    private val transactionSuccessScreenData: TransactionSuccessScreenData,
) : (TransactionSuccessUiState) -> TransactionSuccessUiState {
    /**
     * Both view model calls receive the same additionalTransactionDetails, so cash and tip info
     * always come from one source.
     */
    override fun invoke(uiState: TransactionSuccessUiState): TransactionSuccessUiState {
        // copy keeps every other field of the incoming state; only these three are replaced.
        return uiState.copy(
            totalAmount = amountString,
            cashInfo = viewModel.asCashInfo(
                additionalTransactionDetails = transactionSuccessScreenData.additionalTransactionDetails,
            ),
            tipInfo = viewModel.asTipInfo(
                additionalTransactionDetails = transactionSuccessScreenData.additionalTransactionDetails,
            ),
        )
    }
}
