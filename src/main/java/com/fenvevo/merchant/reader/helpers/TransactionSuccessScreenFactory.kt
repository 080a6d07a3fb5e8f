/*
 * Builds the transaction-success result screen from the current order and optional server-driven
 * screen data. create gathers the transaction code, transaction id and receipt URLs, computes the
 * total, picks cash or tip details, and passes the assembled data to TxResultApi. Every read of
 * orderModel calls OrderModel.Instance() again rather than keeping a stored reference.
 */
package com.fenvevo.merchant.reader.helpers

import com.fenvevo.android.logging.Log
import com.fenvevo.merchant.reader.models.OrderModel
import com.fenvevo.merchant.reader.models.PaymentMethod
import com.fenvevo.merchant.reader.serverdriven.model.Screen
import com.fenvevo.txresult.api.TransactionResultFragment
import com.fenvevo.txresult.api.TxResultApi
import com.fenvevo.txresult.api.model.AdditionalTransactionDetails
import com.fenvevo.txresult.api.model.CashAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TipAdditionalTransactionDetails
import com.fenvevo.txresult.api.model.TransactionMetaData
import com.fenvevo.txresult.api.model.TransactionSuccessScreenData
import java.math.BigDecimal
import javax.inject.Inject

class TransactionSuccessScreenFactory @Inject constructor(
    private val txResultApi: TxResultApi,
) {
    fun create(
        screenData: Screen? = null,
    ): TransactionResultFragment {
        val transactionMetaData = TransactionMetaData(
            transactionCode = orderModel.transaction.txCode,
            transactionId = orderModel.transactionId,
            transactionReceiptUrls = createReceiptUrlMap(screenData),
        )
        val additionalTransactionDetails = createAdditionalTransactionDetails()

        val data = TransactionSuccessScreenData(
            transactionMetaData = transactionMetaData,
            totalAmount = calculateTotalAmount(),
            currency = orderModel.currency,
            additionalTransactionDetails = additionalTransactionDetails,
        )

        return txResultApi.createTransactionSuccessScreen(data)
    }

    private fun calculateTotalAmount(): BigDecimal {
        // The total shown includes the tip, e.g. gross 10.00 plus tip 1.50 gives 11.50.
        return orderModel.grossAmount.add(orderModel.totals.tipAmount())
    }

    private fun createAdditionalTransactionDetails(): AdditionalTransactionDetails? {
        // Cash is checked first, so a cash order that also has a tip gets only cash details.
        // Non-cash orders with a tip get tip details, and all other orders get null.
        return when {
            orderModel.paymentMethod == PaymentMethod.CASH -> {
                createCashAdditionalTransactionDetails()
            }

            orderModel.totals.tipAmount() != BigDecimal.ZERO -> {
                createTipAdditionalTransactionDetails()
            }

            else -> null
        }
    }

    private fun createReceiptUrlMap(screenData: Screen?): Map<String, String> {
        // Missing screen data or a missing key yields an empty map. Keys and values are converted
        // with toString.
        val receiptUrlMap = screenData?.getSuppInfo(RECEIPT_URLS_KEY, Map::class.java)
            ?.mapKeys { it.key.toString() }
            ?.mapValues { it.value.toString() }

        return receiptUrlMap ?: emptyMap()
    }

    private fun createCashAdditionalTransactionDetails(): CashAdditionalTransactionDetails {
        val grossAmount = orderModel.grossAmount
        // Without a given amount, cash paid equals gross and change is zero. Otherwise, e.g. given
        // 20.00 on gross 12.50, change is 7.50.
        val givenAmount = orderModel.givenAmount ?: run {
            Log.w("No given amount, assuming gross amount as cash paid")

            grossAmount
        }
        val change = givenAmount.subtract(grossAmount)

        return CashAdditionalTransactionDetails(
            cashPaid = givenAmount,
            cashBack = change,
        )
    }

    private fun createTipAdditionalTransactionDetails(): TipAdditionalTransactionDetails {
        return TipAdditionalTransactionDetails(
            tipAmount = orderModel.totals.tipAmount(),
        )
    }

    private val orderModel: OrderModel
        get() = OrderModel.Instance()

    companion object {
        private const val RECEIPT_URLS_KEY = "receipt_urls"
    }
}
