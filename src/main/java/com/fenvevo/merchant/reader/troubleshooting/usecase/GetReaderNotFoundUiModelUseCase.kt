/*
 * Builds the reader-not-found screen model for a troubleshooted reader. invoke picks an image, a
 * title and a description through the private helpers, then wraps them in one of two model
 * variants depending on whether the reader's serial number is known. That serial-number check
 * shapes almost every choice, and the caller only affects whether the checkout button is visible.
 * The class holds no state, so calls can repeat in any order.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import androidx.annotation.DrawableRes
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeTurnedOff
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootingCaller
import com.fenvevo.merchant.reader.troubleshooting.ui.ReaderNotFoundUiModel
import javax.inject.Inject

class GetReaderNotFoundUiModelUseCase @Inject constructor(
) {
    /**
     * Reached only from getReaderTitle for readers without dedicated troubleshooting: a known
     * serial gives the error-dialog header, otherwise the default not-found title.
     */
    private fun getGenericReaderTitle(reader: TroubleshootedReader): Int =
        if (reader.hasSerialNumber()) {
            R.string.sumup_card_reader_error_dialog_header
        } else {
            R.string.sumup_troubleshooting_reader_not_found_default_case_title
        }

    /**
     * Branches are checked top to bottom, so order matters: a SOLO with no serial and no dedicated
     * troubleshooting gets the default description, not the SOLO one. A reader with a serial
     * number skips the first two branches and lands on the bluetooth check or the turn-on-reader
     * text.
     */
    private fun getReaderDescription(reader: TroubleshootedReader): Int =
        when {
            reader.hasDedicatedTroubleshooting().not() && reader.hasSerialNumber().not() ->
                R.string.sumup_troubleshooting_reader_not_found_default_case_description

            reader.readerType == Reader.Type.SOLO && reader.hasSerialNumber().not() ->
                R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_description_solo

            reader.readerType.canBluetoothBeTurnedOff() ->
                R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_description_generic

            else -> R.string.sumup_troubleshooting_turn_on_reader_description
        }

    /**
     * A known serial picks a connection-failed image and an unknown one picks a help image. Both
     * whens list every Reader.Type without an else, so a new type will not compile until it gets
     * images here. SOLO_UL, AIR_LITE and all PIN_PLUS types share the solo-lite artwork.
     */
    @DrawableRes
    @Suppress("CyclomaticComplexMethod")
    private fun getReaderImage(reader: TroubleshootedReader): Int =
        if (reader.hasSerialNumber()) {
            when (reader.readerType) {
                Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo
                Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_connection_failed_three_g
                Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_connection_failed_air
                Reader.Type.SOLO_UL -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo_lite
                Reader.Type.AIR_LITE -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo_lite
                Reader.Type.PIN_PLUS -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo_lite
                Reader.Type.PIN_PLUS_LITE -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo_lite
                Reader.Type.PIN_PLUS_CLESS -> R.drawable.sumup_troubleshooting_bt_connection_failed_solo_lite
            }
        } else {
            when (reader.readerType) {
                Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
                Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_help_three_g
                Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_help_air
                Reader.Type.SOLO_UL -> R.drawable.sumup_troubleshooting_bt_help_solo_lite
                Reader.Type.AIR_LITE -> R.drawable.sumup_troubleshooting_bt_help_solo_lite
                Reader.Type.PIN_PLUS -> R.drawable.sumup_troubleshooting_bt_help_solo_lite
                Reader.Type.PIN_PLUS_LITE -> R.drawable.sumup_troubleshooting_bt_help_solo_lite
                Reader.Type.PIN_PLUS_CLESS -> R.drawable.sumup_troubleshooting_bt_help_solo_lite
            }
        }

    /**
     * Unlike getReaderDescription, a known serial wins over the bluetooth check here, so every
     * reader with a serial gets the error-dialog header, either through getGenericReaderTitle or
     * through the second branch.
     */
    private fun getReaderTitle(reader: TroubleshootedReader): Int {
        return when {
            reader.hasDedicatedTroubleshooting().not() -> {
                getGenericReaderTitle(reader)
            }

            reader.hasSerialNumber() -> {
                R.string.sumup_card_reader_error_dialog_header
            }

            reader.readerType.canBluetoothBeTurnedOff() -> {
                R.string.sumup_troubleshooting_turn_on_bluetooth_on_reader_title
            }

            else -> {
                R.string.sumup_troubleshooting_turn_on_reader_title
            }
        }
    }

    /**
     * Only a checkout caller gets the checkout button; any other caller hides it.
     */
    private fun isCheckoutBtnVisible(troubleshootingCaller: TroubleshootingCaller) =
        troubleshootingCaller == TroubleshootingCaller.CHECKOUT

    operator fun invoke(
        reader: TroubleshootedReader,
        troubleshootingCaller: TroubleshootingCaller,
    ): ReaderNotFoundUiModel {
        val readerImage = getReaderImage(reader)
        val readerTitle = getReaderTitle(reader)
        val readerDescription = getReaderDescription(reader)
        // Used only in the unknown-serial variant, where it decides whether the bluetooth settings
        // button is shown.
        val canBluetoothBeTurnedOff = reader.readerType.canBluetoothBeTurnedOff()

        // The known-serial variant always hides the bluetooth settings button, has no scan button
        // text and is the only variant with a checkout flag.
        return if (reader.hasSerialNumber()) {
            val isCheckoutBtnVisible = isCheckoutBtnVisible(troubleshootingCaller)

            ReaderNotFoundUiModel.ReaderWithKnownSerialNumber(
                readerTitle = readerTitle,
                readerDescription = readerDescription,
                isBluetoothSettingsBtnVisible = false,
                isCheckoutBtnVisible = isCheckoutBtnVisible,
                readerImage = readerImage,
            )
        } else {
            // Readers whose bluetooth can be turned off get the yes-scan label; the others get the
            // plain scan label.
            val btnTextYesScanRes = if (reader.readerType.canBluetoothBeTurnedOff()) {
                R.string.sumup_btn_yes_scan
            } else {
                R.string.sumup_btn_scan
            }

            ReaderNotFoundUiModel.ReaderWithUnknownSerialNumber(
                readerTitle = readerTitle,
                readerDescription = readerDescription,
                isBluetoothSettingsBtnVisible = canBluetoothBeTurnedOff,
                readerImage = readerImage,
                btnTextYesScan = btnTextYesScanRes,
            )
        }
    }
}
