package com.fenvevo.designlib.circuitui.utils

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object ThemeUtils {
    /** The colour a theme attribute points to, resolving references. */
    @ColorInt
    @JvmStatic
    fun getColorFromThemeAttribute(@AttrRes attrRes: Int, context: Context): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attrRes, typedValue, true)
        return typedValue.data
    }
}
