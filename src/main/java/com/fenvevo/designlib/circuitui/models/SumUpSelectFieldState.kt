package com.fenvevo.designlib.circuitui.models

/**
 * Returns the [SumUpSelectFieldState] for the given index, falling back to
 * [SumUpSelectFieldState.DEFAULT] for unknown values.
 */
fun getSumUpSelectStateFromIndex(index: Int): SumUpSelectFieldState =
    when (index) {
        // Indices map explicitly rather than by enum ordinal, so reordering the enum's constants
        // leaves this mapping unchanged.
        0 -> SumUpSelectFieldState.DEFAULT
        1 -> SumUpSelectFieldState.DISABLED
        2 -> SumUpSelectFieldState.ERROR
        else -> SumUpSelectFieldState.DEFAULT
    }

enum class SumUpSelectFieldState { DEFAULT, DISABLED, ERROR }
