/*
 * Holds one troubleshooting step: a string resource title and an optional description.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

import androidx.annotation.StringRes

data class Instruction(
    @StringRes val title: Int,
    @StringRes val description: Int? = null,
)
