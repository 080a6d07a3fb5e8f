/*
 * Cancels the transaction passed in as the previous result. It returns null without cancelling
 * when that result is not a Transaction or the transaction is declined.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.TransactionStates

private object CancelSampleStep : (Client, Long, Any?) -> Boolean? {

    override fun invoke(client: Client, requestCode: Long, result: Any?): Boolean? =
        when (val transaction = result as? Transaction) {
            null -> null
            else -> when (transaction.state) {
                // A declined transaction is not cancelled.
                TransactionStates.DECLINED -> null
                else -> ProcessTransactionSamples.cancelTransactionSample(client, transaction.requestId)
            }
        }

}
