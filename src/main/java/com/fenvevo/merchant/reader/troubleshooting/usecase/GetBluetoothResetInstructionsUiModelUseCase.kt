/*
 * Builds the model for a screen that explains how to reset Bluetooth on a card reader, based only
 * on the reader's type. invoke first checks the type with canBluetoothBeReset. It then looks up a
 * drawable, a title string and an ordered list of step strings through three private when
 * expressions. A missing image ends the build with null, so only SOLO, AIR and THREE_G can yield a
 * model. Each lookup is a pure mapping with no shared state.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeReset
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsUiModel
import javax.inject.Inject

class GetBluetoothResetInstructionsUiModelUseCase @Inject constructor() {

    operator fun invoke(
        reader: TroubleshootedReader,
    ): BluetoothResetInstructionsUiModel? {
        // Types that fail this check return null before any resource lookup.
        if (!reader.readerType.canBluetoothBeReset()) {
            // No reset instructions exist for this reader type.
            return null
        }

        val title = getTitle(reader)
        // For PIN_PLUS, PIN_PLUS_LITE, AIR_LITE, PIN_PLUS_CLESS and SOLO_UL the image is null, so
        // invoke returns null here even when the earlier check passed. The title computed just
        // above is then discarded.
        val imageRes = getReaderImage(reader) ?: return null
        val instructions = getReaderBluetoothResetInstructions(reader)
        // Only SOLO flags that a software update may be needed; AIR and THREE_G pass false.
        val isSolo = reader.readerType == Reader.Type.SOLO

        return BluetoothResetInstructionsUiModel(
            readerImg = imageRes,
            title = title,
            couldRequireSoftwareUpdate = isSolo,
            instructions = instructions,
        )
    }

    @DrawableRes
    private fun getReaderImage(reader: TroubleshootedReader) = when (reader.readerType) {
        Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo

        Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_help_air

        Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_setup_three_g

        // No bluetooth reset icon exists for these readers.
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.AIR_LITE,
        Reader.Type.PIN_PLUS_CLESS,
        Reader.Type.SOLO_UL,
        -> null
    }

    @StringRes
    private fun getTitle(reader: TroubleshootedReader): Int =
        if (reader.readerType == Reader.Type.AIR) {
            R.string.sumup_reset_bluetooth_on_reader
        } else {
            R.string.sumup_turn_bluetooth_off_on_on_reader
        }

    private fun getReaderBluetoothResetInstructions(
        reader: TroubleshootedReader,
    ): List<Instruction> = when (reader.readerType) {
        Reader.Type.SOLO -> listOf(
            Instruction(
                title = R.string.sumup_bt_reset_instruction_solo_1_title,
                description = R.string.sumup_bt_reset_instruction_solo_1_description,
            ),
            Instruction(
                title = R.string.sumup_bt_reset_instruction_solo_2_title,
                description = R.string.sumup_bt_reset_instruction_solo_2_description,
            ),
        )

        Reader.Type.AIR -> listOf(
            Instruction(
                title = R.string.sumup_bt_reset_instruction_air_1_title,
                description = R.string.sumup_bt_reset_instruction_air_1_description,
            ),
            Instruction(
                title = R.string.sumup_bt_reset_instruction_air_2_title,
                description = R.string.sumup_bt_reset_instruction_air_2_description,
            ),
            Instruction(
                title = R.string.sumup_bt_reset_instruction_air_3_title,
                description = R.string.sumup_bt_reset_instruction_air_3_description,
            ),
        )

        Reader.Type.THREE_G -> listOf(
            Instruction(
                title = R.string.sumup_bt_reset_instruction_three_g_1_title,
                description = R.string.sumup_bt_reset_instruction_three_g_1_description,
            ),
            Instruction(
                title = R.string.sumup_bt_reset_instruction_three_g_2_title,
            ),
            Instruction(
                title = R.string.sumup_bt_reset_instruction_three_g_3_title,
                description = R.string.sumup_bt_reset_instruction_three_g_3_description,
            ),
            Instruction(
                title = R.string.sumup_bt_reset_instruction_three_g_4_title,
                description = R.string.sumup_bt_reset_instruction_three_g_4_description,
            ),
        )

        // These branches keep the when exhaustive; invoke returns at the null image before calling
        // this for these types.
        Reader.Type.PIN_PLUS,
        Reader.Type.PIN_PLUS_LITE,
        Reader.Type.AIR_LITE,
        Reader.Type.PIN_PLUS_CLESS,
        Reader.Type.SOLO_UL,
        -> emptyList()
    }
}
