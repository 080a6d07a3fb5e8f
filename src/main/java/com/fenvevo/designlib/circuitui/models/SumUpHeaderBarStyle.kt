package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

enum class SumUpHeaderBarStyle(val attributeValue: Int, @DrawableRes val navigationIcon: Int) {
    Navigational(0, R.drawable.sumup_ic_arrow_back_24),
    Closable(1, R.drawable.sumup_ic_close_24),
    BackToHome(2, R.drawable.sumup_ic_home_24),
}

enum class SumUpHeaderBarTitleSuperscriptTitleStyle(val attributeValue: Int) { Normal(0), Swapped(1) }
