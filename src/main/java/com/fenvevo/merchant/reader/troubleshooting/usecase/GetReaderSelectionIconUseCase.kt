/*
 * Maps each reader type to its reader-selection icon. The when lists every Reader.Type without an
 * else, so a new type must be added here, and all three PIN_PLUS types share one icon.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import androidx.annotation.DrawableRes
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

class GetReaderSelectionIconUseCase @Inject constructor() {

    @DrawableRes
    operator fun invoke(reader: Reader.Type) = when (reader) {
        Reader.Type.AIR -> R.drawable.reader_selection_air
        Reader.Type.AIR_LITE -> R.drawable.reader_selection_air_lite
        Reader.Type.THREE_G -> R.drawable.reader_selection_three_g
        Reader.Type.SOLO -> R.drawable.reader_selection_solo
        Reader.Type.PIN_PLUS -> R.drawable.reader_selection_pin_plus
        Reader.Type.PIN_PLUS_LITE -> R.drawable.reader_selection_pin_plus
        Reader.Type.PIN_PLUS_CLESS -> R.drawable.reader_selection_pin_plus
        Reader.Type.SOLO_UL -> R.drawable.reader_selection_solo_lite
    }
}
