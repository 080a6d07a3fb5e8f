/*
 * Holds the immutable data for a Bluetooth setup screen: a reader image, a title string resource,
 * an update flag and ordered instructions.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction

data class BluetoothSetupInstructionsUiModel(
    val readerImg: Int,
    @StringRes val title: Int,
    val couldRequireSoftwareUpdate: Boolean,
    val instructions: List<Instruction>
)
