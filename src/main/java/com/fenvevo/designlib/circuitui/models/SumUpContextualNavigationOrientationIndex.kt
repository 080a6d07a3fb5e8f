/*
 * Maps index 0 to HORIZONTAL and 1 to VERTICAL. Any other index, including a negative one, falls
 * back to HORIZONTAL. Java callers reach it through SumUpContextualNavigationOrientationKt.
 */
@file:JvmName("SumUpContextualNavigationOrientationKt")

package com.fenvevo.designlib.circuitui.models

fun getSumUpContextualNavigationOrientationFromIndex(index: Int): SumUpContextualNavigationOrientation {
    return when (index) {
        0 -> SumUpContextualNavigationOrientation.HORIZONTAL
        1 -> SumUpContextualNavigationOrientation.VERTICAL
        else -> SumUpContextualNavigationOrientation.HORIZONTAL
    }
}
