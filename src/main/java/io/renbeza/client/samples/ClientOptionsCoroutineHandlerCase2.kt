/*
 * Runs a GetTransactions call through the client's transaction manager and logs the transactions
 * or the FailureException, with the scope, dispatcher and current thread name, then posts the
 * runnable to the handler.
 */
package io.renbeza.client.samples

import android.os.Handler
import io.renbeza.client.Client
import io.renbeza.client.FailureException
import io.renbeza.client.Logger
import io.renbeza.client.transaction.GetTransactions
import io.renbeza.client.transaction.call
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal suspend fun clientOptionsCoroutineHandlerCase2(client: Client, logger: Logger, scope: CoroutineScope, dispatcher: CoroutineDispatcher, handler: Handler, runnable: Runnable) {
    try {
        GetTransactions.Caller.call(client.transactionManager).also { transactions ->
            val threadName = Thread.currentThread().name
            logger("Case 2: invoked on '%s: %s=%s', transaction: %s", scope, dispatcher, threadName, transactions)
        }
    } catch (e: FailureException) {
        val threadName = Thread.currentThread().name
        logger("Case 2: invoked on '%s: %s=%s', failure: %s", scope, dispatcher, threadName, e)
    }
    // Only a FailureException is caught; any other exception skips this post.
    handler.post(runnable)
}
