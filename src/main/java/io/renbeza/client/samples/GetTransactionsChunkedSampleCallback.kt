/*
 * Gathers transactions that arrive in chunks into one list and logs a summary once processChunks
 * reports it is done. Its callback passes each item to collectChunkItem, which adds the item to
 * this instance's list. It then returns whether the count is still below the absolute value of
 * limit.
 */
package io.renbeza.client.samples

import io.renbeza.client.ChunkCallback
import io.renbeza.client.Chunkable
import io.renbeza.client.ChunkedList
import io.renbeza.client.processChunks
import io.renbeza.client.Entity
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.GetTransactions
import kotlin.math.absoluteValue

class GetTransactionsChunkedSampleCallback(
    override val batchNumber: String?,
    override val origin: Tier?,
    override val entity: Entity?,
    private val logger: Logger,
    private val limit: Int
) : GetTransactions {

    /**
     * Only collectChunkItem adds to this list and nothing clears it, so a reused instance keeps
     * counting transactions from earlier calls.
     */
    private val transactions = ArrayList<Transaction>()

    override fun onFailure(operation: Manager<*>, request: Request, failure: Failure) {
        val message = if (request == null) "Could not get request id for get transactions: (%s, %s) -> %s" else "Could not get transactions: (%s, %s) -> $request -> %s"
        // entity ?: origin logs the entity when it is set and otherwise logs the origin tier.
        logger(failure.asFailureException(request), message, batchNumber, entity ?: origin, failure)
    }

    override fun onSuccess(request: Request, result: List<Transaction>) {
        val done = processChunks(request, result, ChunkCallback<Transaction> { transaction, done, chunk -> collectChunkItem(this@GetTransactionsChunkedSampleCallback, logger, request, limit, transaction, done, chunk) })
        // The summary is logged only when processChunks returns true: the count of collected
        // items, or a no-transactions message when the list is empty.
        if (done) {
            logger("Done processing final chunk: (%s, %d) -> %s", request.id, request.requestCode, request)
            val size = transactions.size
            when {
                size == 0 -> logger("No transactions: (%s, %s) -> %s", batchNumber, entity ?: origin, request)
                else -> logger("Got %d transaction(s): (%s, %s) -> %s -> %s", size, batchNumber, entity ?: origin, transactions, request)
            }
        }
    }

    private companion object {

        /**
         * The handler is passed in explicitly because the companion object cannot reach an
         * instance's transactions on its own.
         */
        fun collectChunkItem(
            handler: GetTransactionsChunkedSampleCallback,
            logger: Logger,
            request: Request,
            limit: Int,
            transaction: Transaction,
            done: Boolean,
            chunk: ChunkedList.Chunk?
        ): Boolean {
            handler.transactions.add(transaction)
            if (done) logger("Done processing chunk: (%s, %d) -> %s", request.id, request.requestCode, request)
            // Returns true while the count is below |limit|. With limit -3, the third add makes
            // the size 3, and 3 < 3 is false. A negative limit therefore acts like its positive
            // value, and limit 0 returns false after the first item.
            return handler.transactions.size < limit.absoluteValue
        }

    }

}
