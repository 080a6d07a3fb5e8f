/*
 * Maps an integer index to a text field input type in declaration order, so ordinal equals index;
 * any index outside 0 to 5 falls back to TEXT.
 */
package com.fenvevo.designlib.circuitui.models

@SuppressWarnings("unused")
fun getSumUpTextFieldInputTypeFromIndex(index: Int) =
    when (index) {
        0 -> SumUpTextFieldInputType.TEXT
        1 -> SumUpTextFieldInputType.PASSWORD
        2 -> SumUpTextFieldInputType.EMAIL
        3 -> SumUpTextFieldInputType.PHONE
        4 -> SumUpTextFieldInputType.NUMBER
        5 -> SumUpTextFieldInputType.NUMBER_DECIMAL
        else -> SumUpTextFieldInputType.TEXT
    }

enum class SumUpTextFieldInputType { TEXT, PASSWORD, EMAIL, PHONE, NUMBER, NUMBER_DECIMAL }
