package io.renbeza.client.samples

import io.renbeza.client.Chunkable
import io.renbeza.client.ChunkedList
import io.renbeza.client.chunk
import io.renbeza.client.Client
import io.renbeza.client.Entity
import io.renbeza.client.Logger
import io.renbeza.client.processChunks
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.Tier
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.amountOf
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.TransactionStates
import io.renbeza.client.domain.TransactionTypes
import io.renbeza.client.transaction.GetTransactions
import io.renbeza.client.transaction.TransactionManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * Handler used by the `getEndOfDaySample` sample: logs the completed transactions of a batch and
 * then continues with the next pending batch, if any.
 */
internal class TransactionBatch(
    override val origin: Tier?,
    override val entity: Entity?,
    private val logger: Logger,
    private val locale: Locale,
    private val format: SimpleDateFormat,
    private val client: Client,
    private val reportDate: String?,
    private val batch: Batch,
    private val pendingBatches: LinkedList<Batch>
) : GetTransactions, RequestHandler {

    /**
     * Scopes the transaction request to the batch this handler reports on.
     */
    override val batchNumber = batch.batchNumber

    /**
     * These are all the completed transactions for the current batch.
     *
     * - Because only completed transactions are of interest, the ones being here will all have
     * states matching [TransactionStates.COMPLETED].
     */
    private val completedTransactions = ArrayList<Transaction>()

    /**
     * Always returns true, so chunk processing is never stopped early by this handler.
     */
    private fun add(tx:Transaction, changed:Boolean, chunk:ChunkedList.Chunk?) :Boolean {

        /** Add all completed transactions. */
        if (tx.state == TransactionStates.COMPLETED) {
            // This list keeps growing across chunk callbacks, and the report below only runs once
            // processing of all chunks has finished.
            completedTransactions += tx
        }

        /* Continue with next. */
        return true
    }

    /** Logs the report for this batch and then requests the transactions of the next pending batch. */
    override fun onSuccess(
        req:Request,
        res:List<Transaction>) {

        /** Collect the completed transactions, and stop here if processing is not done. */
        if (!processChunks(req, res) { tx: Transaction, changed: Boolean, chunk: ChunkedList.Chunk? ->
            add(tx, changed, chunk)
        }) return

        /** Payment transactions. */
        val total = chunk(res)
        val completed = completedTransactions.size
        // This zero amount in the batch currency is the starting value for every accumulator, so
        // all the sums share that currency.
        val empty = amountOf(0L, batch.currency)
        var payments: Pair<Amount, Int> = Pair(empty, 0)
        var tips: Pair<Amount, Int> = Pair(empty, 0)
        var refunds: Pair<Amount, Int> = Pair(empty, 0)
        var others: Pair<Amount, Int> = Pair(empty, 0)

        /** The report date is optional. */
        if (reportDate != null) {
            // Only printed when the date differs from the previous batch, or for the first batch.
            logger("End-of-day report date: %s", reportDate)
            logger("----------------------------------")
        }

        /** Print the batch summary. */
        logger("* Currency:               %s", batch.currency)
        logger("- Batch number:           %s", batch.batchNumber)
        logger("- Batch type:             %s", batch.batchType)
        // When the result carries no chunk information, the number of completed transactions is
        // shown instead.
        logger("- Available transactions: %d", total?.end?: completed)
        logger("- Completed transactions: %d", completed)

        /** Print details, if there are completed transactions. */
        if (completed > 0) {

            /** List min/max STAN. */
            logger("- Min STAN:               %s", completedTransactions.last().auditNumber)
            // first() is logged as the max STAN and last() as the min, so this relies on the
            // transactions arriving with the highest audit number first.
            logger("- Max STAN:               %s", completedTransactions.first().auditNumber)

            /** HashMap to count pr. card scheme and manage data*/
            val paymentTx = HashMap<String, Pair<Amount, Int>>()
            val refundTx = HashMap<String, Pair<Amount, Int>>()
            val tipsTx = HashMap<String, Pair<Amount, Int>>()
            val otherTx = HashMap<String, Pair<Amount, Int>>()

            /** List of schemes. */
            val cardScheme = LinkedHashSet<String>()

            // cardScheme is a LinkedHashSet, so schemes are printed in the order they first
            // appear, each only once.
            completedTransactions.forEach { transaction ->

                /** Get amount. */
                val amount = transaction.amount

                /** Get tip amount (if any). */
                val tip = transaction.tip?.amount

                /** Get the card scheme of the transaction. */
                val scheme: String = transaction.aid.scheme

                /** Add the schemes for listing separately. */
                cardScheme += scheme

                /** Add amount to the accumulator of the scheme depending on the transaction type. */
                when (transaction.type) {
                    TransactionTypes.PURCHASE -> {
                        paymentTx.let {
                            // The first transaction for a scheme starts its entry at (amount, 1).
                            // Later ones add their amount and bump the count.
                            it[scheme] = it[scheme]?.let { acc -> acc.first.plus(amount) to acc.second + 1 } ?: amount to 1
                        }

                        /** Include the tip, if present on the transaction. */
                        if(tip != null) {
                            tipsTx.let {
                                // Only purchases that carry a tip are counted here, so the tip
                                // count is the number of tipped purchases, not all purchases.
                                it[scheme] = it[scheme]?.let { acc -> acc.first.plus(tip) to acc.second + 1 } ?: tip to 1
                            }
                        }
                    }
                    TransactionTypes.REFUND -> {

                        /** Dealing with refunds, negate the amounts. */
                        refundTx.let {
                            // The first refund for a scheme is stored negated and later ones are
                            // subtracted, so refunds of 3.00 and 2.00 give -5.00 with a count of
                            // 2.
                            it[scheme] = it[scheme]?.let { acc -> acc.first.minus(amount) to acc.second + 1 } ?: amount.negated() to 1
                        }
                    }
                    else -> {

                        /** Unexpected transactions are kept separately. */
                        otherTx.let {
                            it[scheme] = it[scheme]?.let { acc -> acc.first.plus(amount) to acc.second + 1 } ?: amount to 1
                        }
                    }
                }

            }

            /** Print the totals pr. scheme. */
            cardScheme.forEach { scheme ->

                logger("- Scheme:                 %s", scheme)

                /** Get totals related to the payments. */
                val paymentTotals = paymentTx[scheme] ?: Pair(empty, 0)

                /** Get totals related to tips. */
                val tipTotals = tipsTx[scheme] ?: Pair(empty, 0)

                /** Get totals related to refunds. */
                val refundTotals = refundTx[scheme] ?: Pair(empty, 0)

                /** Get totals related to other transactions. */
                val otherTotals = otherTx[scheme] ?: Pair(empty, 0)

                /** Add totals for payments, tips and refunds pr. scheme. */
                payments = payments.let { acc ->
                    acc.first.plus(paymentTotals.first) to acc.second + paymentTotals.second
                }
                tips = tips.let { acc ->
                    acc.first.plus(tipTotals.first) to acc.second + tipTotals.second
                }
                refunds = refunds.let { acc ->
                    acc.first.plus(refundTotals.first) to acc.second + refundTotals.second
                }

                /** Print everything. */
                logger("  Purchases:              %d = %s", paymentTotals.second, paymentTotals.first.forDisplay(locale))
                logger("  Tips:                   %d = %s", tipTotals.second, tipTotals.first.forDisplay(locale))
                logger("  Refunds:                %d = %s", refundTotals.second, refundTotals.first.forDisplay(locale))

                /** Separately display unknowns and add to global totals. */
                if(otherTotals.first.minor > 0) {
                    logger("  Unknowns:               %d = %s", otherTotals.second, otherTotals.first.forDisplay(locale))
                    others = others.let { acc ->
                        acc.first.plus(otherTotals.first) to acc.second + otherTotals.second
                    }
                }
            }

        }

        /** Print the totals independently of the scheme. */
        logger("= Total purchase:         %d = %s", payments.second, payments.first.forDisplay(locale))
        logger("= Total tips:             %d = %s", tips.second, tips.first.forDisplay(locale))
        logger("= Total refund:           %d = %s", refunds.second, refunds.first.forDisplay(locale))
        // Refunds are already negative, so adding them nets them out, e.g. purchases 10.00 and
        // refunds -4.00 give 6.00. Tips and unknowns are not part of this total.
        logger("= Total:                  %s", payments.first.plus(refunds.first).forDisplay(locale))
        // Shown as received from the batch, next to the totals computed above, without comparing
        // the two.
        logger("= Batch total:            %s", batch.amount.forDisplay(locale))
        logger("= Batch tips:             %s", batch.tips?.forDisplay(locale)?: "none")

        /** Print unknown transactions, if any such. */
        if(others.first.minor > 0) {
            logger("= Total unknown:          %d = %s", others.second, others.first.forDisplay(locale))
        }

        /** If there is more, continue. */
        if (pendingBatches.isNotEmpty()) {

            /** Fetch the next batch, removing it from the collection. */
            val nextBatch = pendingBatches.removeFirst()

            /** Only pass on the date of the next batch when it differs from the current report date. */
            val nextReportDate = nextBatch.date.let { date ->
                format.format(Date(date)).let {
                    // A null date makes the next handler skip the report date header, so the
                    // header is only repeated when the date changes between batches.
                    if(reportDate != it) it else null
                }
            }

            /** Request all transactions for the next batch, using this class as a callback. */
            client.transactionManager.requestFor(
                TransactionBatch(origin, entity, logger, locale, format, client, nextReportDate, nextBatch, pendingBatches),
                req.requestCode
            ) { it.process() }
        }
    }

}
