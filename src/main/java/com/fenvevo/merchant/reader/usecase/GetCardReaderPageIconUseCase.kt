/*
 * Maps each card reader type to the drawable used as its home-screen image and returns it as a
 * resource id.
 */
package com.fenvevo.merchant.reader.usecase

import androidx.annotation.DrawableRes
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

class GetCardReaderPageIconUseCase @Inject constructor() {

    @DrawableRes
    operator fun invoke(reader: Reader.Type): Int {
        // The when has no else arm, so it must cover every Reader.Type. A new type will not
        // compile until it is mapped here.
        return when (reader) {
            Reader.Type.AIR -> R.drawable.air_homescreen
            Reader.Type.AIR_LITE -> R.drawable.air_lite_homescreen
            Reader.Type.THREE_G -> R.drawable.three_g_homescreen
            Reader.Type.SOLO -> R.drawable.solo_homescreen
            // All three PIN_PLUS variants share one image.
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.PIN_PLUS_CLESS -> R.drawable.pin_plus_homescreen
            Reader.Type.SOLO_UL -> R.drawable.solo_ul_homescreen
        }
    }
}
