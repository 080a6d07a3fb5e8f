/*
 * Bundles an image, a title, a software-update flag and ordered Instruction steps into one
 * immutable value.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

import com.fenvevo.merchant.reader.troubleshooting.model.Instruction

data class BluetoothResetInstructionsUiModel(
    val readerImg: Int,
    val title: Int,
    val couldRequireSoftwareUpdate: Boolean,
    val instructions: List<Instruction>,
)
