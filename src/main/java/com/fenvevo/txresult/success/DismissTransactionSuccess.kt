/*
 * Sends the success-screen-dismissed event through the view model's result API and changes no UI
 * state.
 */
package com.fenvevo.txresult.success

import com.fenvevo.txresult.api.TxResultScreenEvent

internal suspend fun dismissTransactionSuccess(model: TransactionSuccessViewModel) {
    model.txResultApi.sendEvent(TxResultScreenEvent.TxSuccessScreenDismissedEvent)
}
