/*
 * Receives transactions through the ChunkedListAction base class. Each chunk is logged with the
 * running size, and the returned flag tells whether more items are wanted. deliver logs the final
 * list, or a no-transactions message when it is empty. Failures log the batch number and the
 * entity, or the origin when no entity is set.
 */
package io.renbeza.client.samples

import io.renbeza.client.ChunkedList
import io.renbeza.client.ChunkedListAction
import io.renbeza.client.Entity
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.GetTransactions
import kotlin.math.absoluteValue

class TransactionsChunkedListActionSample(
    override val batchNumber: String?,
    override val origin: Tier?,
    override val entity: Entity?,
    private val logger: Logger,
    private val limit: Int
) : ChunkedListAction<Transaction>(), GetTransactions {

    override fun deliver(request: Request, result: ChunkedList<Transaction>) {
        val size = result.size
        when {
            size == 0 -> logger("No transactions: (%s, %s) -> %s", batchNumber, entity ?: origin, request)
            else -> logger("Got %d transaction(s): (%s, %s) -> %s -> %s", size, batchNumber, entity ?: origin, result, request)
        }
    }

    override fun onChunkReceived(size: Int, chunk: ChunkedList.Chunk?): Boolean {
        logger("Processed %s, intermediate size is %d", chunk, size)
        // With limit 5, a size of 4 returns true and a size of 5 returns false; the sign of limit
        // makes no difference.
        return size < limit.absoluteValue
    }

    override fun onFailure(operation: Manager<*>, request: Request, failure: Failure) {
        val message = if (request == null) "Could not get request id for get transactions: (%s, %s) -> %s" else "Could not get transactions: (%s, %s) -> $request -> %s"
        logger(failure.asFailureException(request), message, batchNumber, entity ?: origin, failure)
    }

}
