/*
 * Bundles an amount string, two print flags and optional cash, tip and notification details, each
 * defaulting to empty, false or null.
 */
package com.fenvevo.txresult.success.model

/**
 * As a data class, an updated state comes from copy().
 */
data class TransactionSuccessUiState(
    val totalAmount: String = "",
    val showPrintButton: Boolean = false,
    val printingInProgress: Boolean = false,
    val cashInfo: CashInfo? = null,
    val tipInfo: TipInfo? = null,
    val transactionSuccessNotification: TransactionSuccessNotification? = null
)
