/*
 * Builds the text prompting a firmware update, adding a locale-formatted deadline when one is set.
 * It also decides whether update instructions should be shown, based on how the saved reader is
 * connected and on a remote config flag.
 */
package com.fenvevo.merchant.reader.util

import android.content.Context
import android.text.format.DateFormat
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.helpers.CardReaderHelper
import com.fenvevo.merchant.reader.models.FirmwareInfo
import javax.inject.Inject

class FirmwareUpdateUtil @Inject constructor(
    private val cardReaderHelper: CardReaderHelper,
    private val remoteConfig: RemoteConfig,
) {

    fun getFirmwareUpdateMessage(firmwareInfo: FirmwareInfo, context: Context): String {
        val builder = StringBuilder()
        builder.append(context.getString(R.string.sumup_pp_setup_firmware_update_do_now))
        // A null mandatoryBy leaves only the base "do now" text. Otherwise the date is formatted
        // with the device's date format, filled into the mandatory string and appended after one
        // space.
        val mandatoryDate = firmwareInfo.mandatoryBy
        if (mandatoryDate != null) {
            val mandatoryUpdateMessage = String.format(
                context.getString(R.string.sumup_pp_setup_do_firmware_update_now_mandatory),
                DateFormat.getDateFormat(context).format(mandatoryDate)
            )
            builder.append(" ").append(mandatoryUpdateMessage)
        }

        return builder.toString()
    }

    fun showInstructionsToUpdate(): Boolean {
        val showInstruction = when {
            cardReaderHelper.isSoloReaderSavedWithBLESelected -> true
            // A BLE selection returns true whatever the flag says. A USB selection returns true
            // only while "solo_usb_update" reads false. Any other state returns false.
            cardReaderHelper.isSoloReaderSavedWithUsbSelected
                    && !remoteConfig.boolForIdentifier("solo_usb_update") -> true
            else -> false
        }
        return showInstruction
    }
}
