/*
 * Collects transactions from a get-transactions request into a list as chunks arrive, and logs the
 * outcome. The chunk callback answers false at the transaction whose request id equals
 * lastRequestId, and otherwise adds the transaction and answers whether fewer than maxCount are
 * held. Once processChunks reports that every chunk was handled, the count of collected
 * transactions is logged. Failures are logged with key, value and the failure, using a separate
 * message when the request is null.
 */
package io.renbeza.client.samples

import io.renbeza.client.ChunkCallback
import io.renbeza.client.processChunks
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.GetTransactions
import kotlin.math.absoluteValue

internal class GetNewTransactionsSampleTransactions(
	override val batchNumber: String?,
	private val logger: Logger,
	private val key: String,
	private val value: String,
	private val lastRequestId: String?,
	private val maxCount: Int,
) : GetTransactions {

	/**
	 * Stays filled after onSuccess so callers can read the collected transactions.
	 */
	val transactions = mutableListOf<Transaction>()

	override val origin get() = Tier.LOCAL

	override fun onSuccess(request: Request, result: List<Transaction>) {
		// Collects transactions until the last known request id is reached or enough are collected
		processChunks(request, result, ChunkCallback<Transaction> { transaction, last, chunk ->

			if (last) logger("Done processing chunk: (%s, %d) -> %s", request.id, request.requestCode, request)

			when {
				// The matching transaction is not added, so the remembered one is left out of the
				// results.
				lastRequestId != null && transaction.requestId == lastRequestId ->
					false

				else ->
					transactions.add(transaction).let { transactions.size < maxCount.absoluteValue }
			}

		}).also { allProcessed ->

			if (allProcessed) {

				logger("Done processing final chunk: (%s, %d) -> %s", request.id, request.requestCode, request)

				// If maxCount is -3, the absolute value lets three transactions be added: the
				// sizes 1 and 2 answer true, and size 3 answers false.
				when (val size = transactions.size) {
					0 ->
						logger("No new transactions: (%s, %s) -> %s", key, value, request)

					else ->
						logger("Got %d new transaction(s): (%s, %s) -> %s -> %s", size, key, value, transactions, request)
				}
			}
		}
	}

	/**
	 * The trailing let discards the logger's result so the override returns Unit.
	 */
	override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = logger.invoke(failure.asFailureException(request),
		when (request) {
			null ->
				"Could not get request id for get new transactions: (%s, %s) -> %s"

			else ->
				"Could not get new transactions: (%s, %s) -> $request -> %s"
		}, key, value, failure).let { }
}
