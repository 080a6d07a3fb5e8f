/*
 * Maps indexes 0 to 3 to the button types in the order listed, and any other index to PRIMARY.
 * Java callers reach it through SumUpButtonTypeKt.
 */
@file:JvmName("SumUpButtonTypeKt")

package com.fenvevo.designlib.circuitui.models

fun getButtonTypeFromIndex(index: Int): SumUpButtonType {
    return when (index) {
        0 -> SumUpButtonType.PRIMARY
        1 -> SumUpButtonType.SECONDARY
        2 -> SumUpButtonType.TERTIARY
        3 -> SumUpButtonType.CTA
        else -> SumUpButtonType.PRIMARY
    }
}
