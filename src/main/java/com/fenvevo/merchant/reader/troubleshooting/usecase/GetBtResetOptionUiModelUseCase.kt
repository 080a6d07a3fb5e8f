/*
 * Builds the UI model for the Bluetooth reset troubleshooting screen. invoke picks a title string
 * resource from the reader type and builds the list of reset options. It wraps both with a fixed
 * description resource and the reset flag. The option list always starts with a phone or tablet
 * device option, and THREE_G, AIR and SOLO each add one reader-specific option after it.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.BtResetOption
import com.fenvevo.merchant.reader.troubleshooting.ui.BtResetOptionUiModel
import javax.inject.Inject

class GetBtResetOptionUiModelUseCase @Inject constructor() {

    operator fun invoke(
        readerType: Reader.Type,
        isTablet: Boolean,
        hasBluetoothOnDeviceBeenReset: Boolean
    ): BtResetOptionUiModel {
        val title = getTitle(readerType)
        val btResetOptions = getBtResetOptions(
            readerType = readerType,
            isTablet = isTablet,
            hasBluetoothOnDeviceBeenReset = hasBluetoothOnDeviceBeenReset
        )
        return BtResetOptionUiModel(
            title = title,
            description = R.string.sumup_could_not_find_your_reader,
            hasBluetoothOnDeviceBeenReset = hasBluetoothOnDeviceBeenReset,
            resetOptions = btResetOptions
        )
    }

    /**
     * Returns a string resource id. The when has no else branch, so it must name every
     * Reader.Type.
     */
    private fun getTitle(readerType: Reader.Type): Int {
        return when (readerType) {
            Reader.Type.THREE_G, Reader.Type.SOLO -> R.string.sumup_turn_bluetooth_off_on
            Reader.Type.PIN_PLUS, Reader.Type.PIN_PLUS_LITE, Reader.Type.AIR, Reader.Type.AIR_LITE, Reader.Type.PIN_PLUS_CLESS, Reader.Type.SOLO_UL -> R.string.sumup_reset_bluetooth
        }
    }

    private fun getBtResetOptions(
        readerType: Reader.Type,
        isTablet: Boolean,
        hasBluetoothOnDeviceBeenReset: Boolean
    ): List<BtResetOption> {
        // The device option carries the same reset flag that invoke also stores on the model
        // itself.
        val btDeviceResetOption: BtResetOption = if (isTablet) {
            BtResetOption.Tablet(hasBluetoothOnDeviceBeenReset = hasBluetoothOnDeviceBeenReset)
        } else {
            BtResetOption.Phone(hasBluetoothOnDeviceBeenReset = hasBluetoothOnDeviceBeenReset)
        }

        // For example, SOLO on a tablet gives [Tablet(flag), Solo], while PIN_PLUS on a phone
        // gives only [Phone(flag)].
        val btOptions = when (readerType) {
            Reader.Type.PIN_PLUS, Reader.Type.PIN_PLUS_LITE, Reader.Type.AIR_LITE, Reader.Type.PIN_PLUS_CLESS, Reader.Type.SOLO_UL -> listOf(
                btDeviceResetOption,
            )

            Reader.Type.THREE_G -> listOf(btDeviceResetOption, BtResetOption.ThreeG)
            Reader.Type.AIR -> listOf(btDeviceResetOption, BtResetOption.Air)
            Reader.Type.SOLO -> listOf(btDeviceResetOption, BtResetOption.Solo)
        }
        return btOptions
    }
}
