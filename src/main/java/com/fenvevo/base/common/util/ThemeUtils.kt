package com.fenvevo.base.common.util

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import com.fenvevo.designlib.circuitui.utils.ThemeUtils as CircuitThemeUtils

object ThemeUtils {
    @ColorInt
    @JvmStatic
    fun getColorFromThemeAttribute(@AttrRes attrRes: Int, context: Context): Int =
        CircuitThemeUtils.getColorFromThemeAttribute(attrRes, context)
}
