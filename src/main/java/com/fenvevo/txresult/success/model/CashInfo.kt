/*
 * Pairs the cash paid and cash back amounts, both kept as strings.
 */
package com.fenvevo.txresult.success.model

data class CashInfo(val cashPaid: String, val cashBack: String)
