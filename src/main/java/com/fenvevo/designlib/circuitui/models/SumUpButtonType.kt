package com.fenvevo.designlib.circuitui.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

enum class SumUpButtonType(@ColorRes val textColorRes: Int, @DrawableRes val backgroundDrawableRes: Int) {
    PRIMARY(R.color.sumup_btn_primary_text, R.drawable.sumup_btn_primary_background),
    SECONDARY(R.color.sumup_btn_secondary_text, R.drawable.sumup_btn_secondary_background),
    TERTIARY(R.color.sumup_btn_secondary_text, R.drawable.sumup_btn_tertiary_background),
    CTA(R.color.sumup_btn_primary_text, R.drawable.sumup_btn_primary_background),
}
