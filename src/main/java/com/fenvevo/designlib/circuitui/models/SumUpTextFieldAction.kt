/*
 * Maps an integer index to a text field action, with any index outside 0 to 2 giving DONE.
 */
package com.fenvevo.designlib.circuitui.models

@SuppressWarnings("unused")
fun getSumUpTextFieldActionFromIndex(index: Int) =
    when (index) {
        0 -> SumUpTextFieldAction.DONE
        1 -> SumUpTextFieldAction.NEXT
        2 -> SumUpTextFieldAction.SEND
        else -> SumUpTextFieldAction.DONE
    }

enum class SumUpTextFieldAction { DONE, NEXT, SEND }
