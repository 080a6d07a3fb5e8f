/*
 * Wraps the setup instructions model as this screen's single piece of state.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class BluetoothSetupInstructionsUiState(
    val bluetoothSetupInstructionsUiModel: BluetoothSetupInstructionsUiModel
)
