package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import com.fenvevo.designlib.circuitui.R

/** Status colours of pills and status lines; attributeValue is the XML enum value. */
enum class SumUpStatusStyle(val attributeValue: Int, @AttrRes val contentColorAttr: Int, @AttrRes val backgroundColorAttr: Int) {
    Neutral(0, R.attr.circuitUi_tokens_foreground_Normal, R.attr.circuitUi_tokens_background_Subtle),
    Success(1, R.attr.circuitUi_tokens_foreground_Success, R.attr.circuitUi_tokens_background_Success),
    Warning(2, R.attr.circuitUi_tokens_foreground_Warning, R.attr.circuitUi_tokens_background_Warning),
    Danger(3, R.attr.circuitUi_tokens_foreground_Danger, R.attr.circuitUi_tokens_background_Danger),
    Promo(4, R.attr.circuitUi_tokens_foreground_Accent, R.attr.circuitUi_tokens_background_Accent),
}
