package com.fenvevo.txresult.api.model

import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * Tip transaction details for a successful transaction. It specifies the tip amount
 * which was given as additional payment.
 *
 * @property tipAmount amount of tip given
 */

@Parcelize
data class TipAdditionalTransactionDetails(val tipAmount: BigDecimal) : AdditionalTransactionDetails
