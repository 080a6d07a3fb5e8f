/*
 * Closed set of one-off UI events; its only event asks for Bluetooth permission.
 */
package com.fenvevo.txresult.success.model

sealed class TransactionSuccessUiEvent {
    object RequestBluetoothPermissionEvent : TransactionSuccessUiEvent() {
    }
}
