/*
 * Declares a refund action and a static entry point that builds one. Caller.call wraps its
 * arguments and the caller's callback in an anonymous blocking action. It then hands that action,
 * the manager, the request code and the process flag to TransactionRequests.sendRequest. The
 * action forwards request and abort events to the callback and reports completion as either a
 * result or a failure.
 */
package io.renbeza.client.transaction

import io.renbeza.client.meta.dispatch.callMethod
import io.renbeza.client.onAbort
import io.renbeza.client.onRequest
import io.renbeza.client.Action
import io.renbeza.client.CallerCallback
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnAbort
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Transaction
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.dispatch.BlockingAction
import io.renbeza.client.meta.transaction.TransactionRequests

import kotlin.jvm.JvmStatic

@Require(Privileges.REFUND, Privileges.REFUND_LATE_AMOUNT)
interface RefundTransaction : TransactionAction<Transaction>, MustRemainInBackground<Transaction> {

    /**
     * Only amount has to be implemented; posReferenceNumber and scheme default to null.
     */
    val amount: Amount?
    val posReferenceNumber: String?
        get() = null
    val scheme: Scheme?
        get() = null

    companion object Caller : Action.Caller {
        @Require(Privileges.REFUND, Privileges.REFUND_LATE_AMOUNT)
        @JvmStatic
        @JvmOverloads
        fun call(
            manager: TransactionManager,
            amount: Amount?,
            scheme: Scheme? = null,
            posReferenceNumber: String? = null,
            process: Boolean? = true,
            requestCode: Long? = null,
            callback: CallerCallback<Transaction>
        ) = TransactionRequests.sendRequest(
            manager,
            requestCode,
            process,
            object : BlockingAction<Transaction>(), RefundTransaction, RequestHandlerOnRequest,
                RequestHandlerOnAbort {

                override val amount: Amount?
                    get() = amount
                override val scheme: Scheme?
                    get() = scheme
                override val posReferenceNumber: String?
                    get() = posReferenceNumber

                override fun onRequest(request: Request) = callback.onRequest(request)

                override fun onAbort(request: Request, aborted: Boolean, failure: Failure?) =
                    callback.onAbort(request, aborted, failure)

                // The blocking base handling runs before the callback. The callback then gets
                // whatever the failure yields for the Transaction class as its result, together
                // with the failure itself, unlike the pending-request handler, which passes null.
                override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
                    super<BlockingAction>.onFailure(manager, request, failure)
                    callback(failure.get(Transaction::class.java), failure)
                }

                override fun onSuccess(request: Request, result: Transaction) =
                    callback(result, null)

                // Null values print as "late", "default" and "none" respectively.
                override fun toString() = callMethod(
                    "RefundTransaction.call",
                    requestCode,
                    "amount: ${amount ?: "late"}; scheme: ${scheme ?: "default"}; pos-ref-number: ${posReferenceNumber
                        ?: "none"}"
                )

            })
    }
}
