/*
 * Builds the UI model shown when a Bluetooth connection to a reader fails, with a fixed title and
 * description and an image chosen by reader type. Unlike the setup-instructions use case, it never
 * returns null, because every reader type maps to a drawable.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureUiModel

import javax.inject.Inject

class GetBtConnectionFailureUiModelUseCase @Inject constructor() {

    operator fun invoke(reader: TroubleshootedReader): BtConnectionFailureUiModel {
        return BtConnectionFailureUiModel(
            title = R.string.sumup_bt_connection_failure_title,
            description = R.string.sumup_bt_connection_failure_description,
            readerImg = getReaderImage(reader)
        )
    }

    /**
     * SOLO, THREE_G and AIR each have their own image, and the other five types share the
     * solo_lite drawable. There is no else branch, so a new type must be mapped before this
     * compiles.
     */
    private fun getReaderImage(reader: TroubleshootedReader): Int =
        when (reader.readerType) {
            Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_not_found_solo
            Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_not_found_three_g
            Reader.Type.AIR -> R.drawable.sumup_troubleshooting_not_found_air
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL,
                -> R.drawable.sumup_troubleshooting_not_found_solo_lite
        }
}
