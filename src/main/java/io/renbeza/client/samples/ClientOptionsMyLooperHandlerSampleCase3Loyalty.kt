/*
 * Loyalty transaction for case 3. It logs each callback against the handler's looper thread and
 * answers the amount query with its own fixed amount. On success or failure it starts the thread
 * held in threadRef as the next step.
 */
package io.renbeza.client.samples

import android.os.Handler
import io.renbeza.client.Action
import io.renbeza.client.defaultCurrency
import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.RequestHandler
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.amountOf
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.ShortLived
import io.renbeza.client.transaction.LoyaltyTransaction
import kotlin.jvm.functions.Function5
import kotlin.jvm.internal.Ref

class ClientOptionsMyLooperHandlerSampleCase3Loyalty(
    client: Client,
    private val logFunction: Function5<Int, String, Any, String, Handler, Logger>,
    private val handler: Handler,
    private val threadRef: Ref.ObjectRef<Thread>
) : LoyaltyTransaction, RequestHandler
{
    // Amount 256 in the capabilities' default currency, with DKK as the fallback. The !! throws
    // during construction if that lookup returns null.
    override val amount: Amount = amountOf(256L, client.clientManager.capabilities.defaultCurrency("DKK")!!)
    // Set to true so that processing updates reach onProcessing.
    override val processingUpdates= true

    override fun onProcessing(request: Request, update: String?) {
        logFunction(3, "requestFor", handler, "onProcessing", handler)
    }

    override fun onAmount(request: Request, @ShortLived loyaltyToken: LoyaltyToken, callback: Action.Callback<Amount>) {
        logFunction(3, "requestFor", handler, "onAmount", handler)
        // Answers with the same fixed amount, whatever the loyalty token holds.
        callback.invoke(request, amount)
    }

    override fun onSuccess(request: Request, result: Transaction) {
        logFunction(3, "requestFor", handler, "onSuccess", handler)
        // A Thread can be started once, and a second start throws IllegalThreadStateException.
        threadRef.element.start()
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        logFunction(3, "requestFor", handler, "onFailure", handler)
        threadRef.element.start()
    }
}
