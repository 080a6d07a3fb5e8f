package com.fenvevo.designlib.circuitui.extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import com.fenvevo.designlib.circuitui.utils.ViewUtils

fun Context.getDimensionAsInt(@DimenRes dimenRes: Int): Int = resources.getDimensionPixelSize(dimenRes)

@ColorInt
fun Context.getAttrColor(@AttrRes attrRes: Int): Int = ViewUtils.getColorFromAttr(this, attrRes)
