package com.fenvevo.txresult.api.model

import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Cash transaction details for a successful transaction. It specifies details about cash transaction.
 * Cash received defines the amount paid by the customer in cash. Cash back is the amount given back
 * to the customer.
 *
 * @property cashPaid amount of cash received from the customer
 * @property cashBack amount of cash returned to the customer
 */

@Parcelize
data class CashAdditionalTransactionDetails(val cashPaid: BigDecimal, val cashBack: BigDecimal) : AdditionalTransactionDetails
