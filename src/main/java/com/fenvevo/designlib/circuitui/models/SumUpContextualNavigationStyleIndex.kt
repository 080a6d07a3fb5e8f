/*
 * Maps index 0 to NORMAL and 1 to ICONS_ONLY, and every other index to NORMAL. Java callers reach
 * it through SumUpContextualNavigationStyleKt.
 */
@file:JvmName("SumUpContextualNavigationStyleKt")

package com.fenvevo.designlib.circuitui.models

fun getSumUpContextualNavigationStyleFromIndex(index: Int): SumUpContextualNavigationStyle {
    return when (index) {
        0 -> SumUpContextualNavigationStyle.NORMAL
        1 -> SumUpContextualNavigationStyle.ICONS_ONLY
        else -> SumUpContextualNavigationStyle.NORMAL
    }
}
