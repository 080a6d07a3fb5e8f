/*
 * Groups an integer title and description with a reset flag and the list of Bluetooth reset
 * options, as one value.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption

data class BtResetOptionUiModel(
    val title: Int,
    val description: Int,
    var hasBluetoothOnDeviceBeenReset: Boolean,
    val resetOptions: List<BtResetOption>
)
