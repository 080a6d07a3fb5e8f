/*
 * Logs the outcome of a get-transactions call through the injected logger, naming the batch
 * number, the entity or, when it is null, the origin, and the request.
 */
package io.renbeza.client.samples

import io.renbeza.client.chunk
import io.renbeza.client.Entity
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.GetTransactions

internal class TransactionsSampleGetTransactions(

  override val batchNumber: String?,
  override val origin: Tier?,
  override val entity: Entity?,

  private val logger: Logger

) : GetTransactions {

  override fun onSuccess(request: Request, result: List<Transaction>) {

    val chunk = chunk(result)
    // Checked in order: no chunk or a final uncapped one gives "all", a capped chunk gives "all
    // but capped" even when last, and a non-final chunk gives "first chunk of".
    val range = when {
      chunk == null -> "all"
      chunk.capped -> "all but capped"
      !chunk.last -> "first chunk of"
      else -> "all"
    }

    // An empty result is logged without the range label.
    when (val size = result.size) {
      0 -> logger("No transactions: (%s, %s) -> %s", batchNumber, entity ?: origin, request)
      else -> logger("Got %s transaction(s): %d = (%s, %s) -> %s -> %s", range, size, batchNumber, entity ?: origin, result, request)
    }
  }

  override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
    val message = if (request == null) "Could not get request id for get transactions: (%s, %s) -> %s" else "Could not get transactions: (%s, %s) -> $request -> %s"
    // Uses the failure twice: converted with the request into an exception, and as the last format
    // argument.
    logger(failure.asFailureException(request), message, batchNumber, entity ?: origin, failure)
  }

}
