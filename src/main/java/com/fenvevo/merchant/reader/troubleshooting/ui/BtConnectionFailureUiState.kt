/*
 * Pairs the failure resources with the reader's device type and marketing name.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui

data class BtConnectionFailureUiState(
    val btConnectionFailureUiModel: BtConnectionFailureUiModel,
    val deviceType: Int,
    val readerMarketingName: String,
)
