/*
 * Flips Bluetooth to the opposite of its current state and returns the Boolean from the helper's
 * enable or disable call.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.helpers.BluetoothHelper
import javax.inject.Inject

class ToggleBluetoothUseCase @Inject constructor(private val bluetoothHelper: BluetoothHelper) {
    operator fun invoke(): Boolean {
        return if (bluetoothHelper.isBluetoothEnabled()) {
            bluetoothHelper.disableBluetooth()
        } else {
            bluetoothHelper.enableBluetooth()
        }
    }
}
