/*
 * Wraps one BtResetOptionUiModel as UI state; equality follows the wrapped model's fields.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class BtResetOptionUiState(
    val btResetOptionUiModel: BtResetOptionUiModel
)
