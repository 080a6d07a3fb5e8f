/*
 * Converts dp and sp values to pixels, scaled by the context's display metrics, so results vary
 * with screen density and the user's font scale.
 */
package com.fenvevo.base.common.util

import android.content.Context
import android.util.TypedValue

fun Float.dpToPx(context: Context) =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    )

/**
 * Treats the receiver as dp and returns pixels, truncated by toInt(): 1 at density 1.5 gives 1.
 */
fun Int.toDp(context: Context): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()

fun Int.toSp(context: Context): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
