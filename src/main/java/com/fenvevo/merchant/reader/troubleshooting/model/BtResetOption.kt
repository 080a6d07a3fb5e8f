/*
 * Models the Bluetooth reset options shown during troubleshooting, each as icon, title and
 * description resource IDs. The three reader objects share one title and description and differ
 * only by icon. The tablet and phone classes take a reset flag and resolve their description from
 * it once, at construction.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

import android.os.Build
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.R
import com.fenvevo.designlib.circuitui.R.drawable as CircuitUiDrawables

sealed class BtResetOption(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes open val description: Int,
) {

    fun getMobileDeviceDescription(
        hasBluetoothOnDeviceBeenReset: Boolean
    ): Int {
        // From Android 13 (API 33) onward, the settings-based text is returned whatever the flag
        // is. Below that, for example on API 31, true gives the done text and false the not-done
        // text.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            R.string.sumup_bt_reset_on_device_description_from_settings
        } else if (hasBluetoothOnDeviceBeenReset) {
            R.string.sumup_bt_reset_on_device_description_done
        } else {
            R.string.sumup_bt_reset_on_device_description_not_done
        }
    }

    object Solo : BtResetOption(
        CircuitUiDrawables.sumup_ic_card_reader_solo_24,
        R.string.sumup_bt_reset_on_reader_title,
        R.string.sumup_bt_reset_on_reader_description,
    )

    object ThreeG : BtResetOption(
        CircuitUiDrawables.sumup_ic_card_reader_three_g_24,
        R.string.sumup_bt_reset_on_reader_title,
        R.string.sumup_bt_reset_on_reader_description,
    )

    object Air : BtResetOption(
        CircuitUiDrawables.sumup_ic_card_reader_air_24,
        R.string.sumup_bt_reset_on_reader_title,
        R.string.sumup_bt_reset_on_reader_description,
    )

    data class Tablet(
        val hasBluetoothOnDeviceBeenReset: Boolean
    ) : BtResetOption(
        CircuitUiDrawables.sumup_ic_virtual_terminal_24,
        R.string.sumup_bt_reset_on_device_title,
        Air.getMobileDeviceDescription(hasBluetoothOnDeviceBeenReset),
    )

    data class Phone(
        val hasBluetoothOnDeviceBeenReset: Boolean
    ) : BtResetOption(
        CircuitUiDrawables.sumup_ic_mobile_phone_24,
        R.string.sumup_bt_reset_option_phone,
        Air.getMobileDeviceDescription(hasBluetoothOnDeviceBeenReset),
    )
}
