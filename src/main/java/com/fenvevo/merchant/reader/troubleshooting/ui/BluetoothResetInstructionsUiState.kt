/*
 * Pairs the instructions model with a reader marketing name in one immutable state.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class BluetoothResetInstructionsUiState(
    val bluetoothResetInstructionsUiModel: BluetoothResetInstructionsUiModel,
    val readerMarketingName: String,
)
