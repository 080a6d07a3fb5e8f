/*
 * Maps an integer index to a text field state following declaration order for 0 to 6; any other
 * index, such as -1 or 7, yields DEFAULT.
 */
package com.fenvevo.designlib.circuitui.models

@SuppressWarnings("unused")
fun getSumUpTextFieldStateFromIndex(index: Int) =
    when (index) {
        0 -> SumUpTextFieldState.DEFAULT
        1 -> SumUpTextFieldState.FOCUSED
        2 -> SumUpTextFieldState.READ_ONLY
        3 -> SumUpTextFieldState.DISABLED
        4 -> SumUpTextFieldState.ERROR
        5 -> SumUpTextFieldState.CONFIRM
        6 -> SumUpTextFieldState.WARNING
        else -> SumUpTextFieldState.DEFAULT
    }

enum class SumUpTextFieldState { DEFAULT, FOCUSED, READ_ONLY, DISABLED, ERROR, CONFIRM, WARNING }
