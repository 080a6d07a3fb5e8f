/*
 * Builds the UI model for "turn on Bluetooth" instructions for a troubleshooted reader, or returns
 * null when none applies. invoke first checks whether the reader type's Bluetooth can be turned
 * off, then asks getReaderImage for an image. Only SOLO and THREE_G have an image, so at most
 * those two types get a model. The instruction list comes from a separate when over the same type,
 * so a new type needs a matching entry in both whens to keep the image and the steps in line.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeTurnedOff
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsUiModel

import javax.inject.Inject

class GetBluetoothSetupInstructionsUiModelUseCase @Inject constructor() {
    operator fun invoke(reader: TroubleshootedReader): BluetoothSetupInstructionsUiModel? {
        // Types whose Bluetooth cannot be turned off get no model at all, so the image and steps
        // below are never looked up for them.
        if (!reader.readerType.canBluetoothBeTurnedOff()) {
            return null
        }
        // A missing image also ends in null, so a type needs both a passing check above and a
        // drawable to produce a model.
        val readerImageId = getReaderImage(reader) ?: return null

        return BluetoothSetupInstructionsUiModel(
            readerImg = readerImageId,
            title = R.string.sumup_troubleshooting_how_to_turn_on_bluetooth,
            couldRequireSoftwareUpdate = reader.readerType == Reader.Type.SOLO,
            instructions = getReaderBluetoothSetupInstructions(reader)
        )
    }

    /**
     * The when is an exhaustive expression with no else, so adding a Reader.Type value fails to
     * compile until it is given a case here.
     */
    private fun getReaderBluetoothSetupInstructions(reader: TroubleshootedReader): List<Instruction> {
        return when (reader.readerType) {
            Reader.Type.SOLO -> listOf(
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_solo_1_title,
                    description = R.string.sumup_bt_setup_instruction_solo_1_description
                ),
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_solo_2_title,
                    description = R.string.sumup_bt_setup_instruction_solo_2_description
                ),
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_solo_3_title,
                    description = R.string.sumup_bt_setup_instruction_solo_3_description
                )
            )
            // THREE_G has four steps, but steps 2 and 4 set only a title, so Instruction's
            // description must be optional.
            Reader.Type.THREE_G -> listOf(
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_three_g_1_title,
                    description = R.string.sumup_bt_setup_instruction_three_g_1_description
                ),
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_three_g_2_title
                ),
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_three_g_3_title,
                    description = R.string.sumup_bt_setup_instruction_three_g_3_description
                ),
                Instruction(
                    title = R.string.sumup_bt_setup_instruction_three_g_4_title
                )
            )
            // These types return an empty list, but invoke never gets this far for them because
            // getReaderImage already returned null.
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL,
                -> emptyList()
        }
    }

    /**
     * Returns null for every type except SOLO and THREE_G, and that null is what keeps invoke from
     * building a model for the other types.
     */
    private fun getReaderImage(reader: TroubleshootedReader): Int? {
        return when (reader.readerType) {
            Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
            Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_setup_three_g
            Reader.Type.PIN_PLUS -> null
            Reader.Type.PIN_PLUS_LITE -> null
            Reader.Type.AIR -> null
            Reader.Type.AIR_LITE -> null
            Reader.Type.PIN_PLUS_CLESS -> null
            Reader.Type.SOLO_UL -> null
        }
    }
}
