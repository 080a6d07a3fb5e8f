/*
 * Dismissal events for the two result screens, each tagged with a fixed name string.
 */
package com.fenvevo.txresult.api

sealed class TxResultScreenEvent(val name: String) {
    object TxSuccessScreenDismissedEvent : TxResultScreenEvent("SuccessScreenDismissed")
    object TxFailedScreenDismissedEvent : TxResultScreenEvent("FailedScreenDismissed")
}
