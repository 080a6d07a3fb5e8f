/*
 * Callbacks for the transaction listing in case 2. Each outcome is logged against the first
 * handler's looper thread and then hands control to the second handler by posting the runnable.
 */
package io.renbeza.client.samples

import android.os.Handler
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Transaction
import io.renbeza.client.transaction.GetTransactions
import kotlin.jvm.functions.Function5

class ClientOptionsMyLooperHandlerSampleCase2Transactions(
    private val logFunction: Function5<Int, String, Any, String, Handler, Logger>,
    private val firstHandler: Handler,
    private val secondHandler: Handler,
    private val runnable: Runnable
) : GetTransactions
{
    override fun onSuccess(request: Request, result: List<Transaction>) {
        logFunction(2, "requestFor", firstHandler, "onSuccess", firstHandler);

        // continue on the second handler
        secondHandler.post(runnable)
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        logFunction(2, "requestFor", firstHandler, "onFailure", firstHandler);
        // Failure posts the same runnable as success, so the next step runs whatever the outcome.
        secondHandler.post(runnable)
    }
}
