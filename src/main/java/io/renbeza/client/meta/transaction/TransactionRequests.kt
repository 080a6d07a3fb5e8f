package io.renbeza.client.meta.transaction

import io.renbeza.client.meta.request.ScopedAmountCallback
import io.renbeza.client.meta.request.TransactionRequestOptionsImpl
import android.os.PersistableBundle
import io.renbeza.client.Entity
import io.renbeza.client.Privileges
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.RequestState
import io.renbeza.client.Tier
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.meta.schema.MessageIds
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.ActionState
import io.renbeza.client.meta.dispatch.PendingResponse
import io.renbeza.client.meta.dispatch.Picker
import io.renbeza.client.meta.dispatch.PrivilegeExpressions
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.RequestOptionsImpl
import io.renbeza.client.meta.dispatch.TrackedRequest
import io.renbeza.client.meta.dispatch.asClientManager
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.transaction.TransactionAction
import io.renbeza.client.transaction.TransactionManager
import io.renbeza.client.transaction.TransactionRequestOptions
import java.util.Locale

internal class TransactionRequests {

    companion object {
        /**
         * Requests [action] and sends the new request at once, before the call returns, after the action's onRequest (unless that sent it);
         * [process] asks the Renbeza app for its processing view and updates; a [locale] goes out as the card holder's.
         */
        fun sendRequest(manager: TransactionManager, requestCode: Long?, process: Boolean?, action: TransactionAction<*>, locale: Locale? = null): Boolean =
            manager.asClientManager().requestAndWait(action, requestCode) { request ->
                (action as? RequestHandlerOnRequest)?.onRequest(request)
                // An onRequest that processed the request itself has locked its options.
                if (request.state == RequestState.CREATED) {
                    request.options.processingUpdates = process
                    if (locale != null) (request.options as TransactionRequestOptions).cardHolderLocale = locale
                    request.process()
                }
            }
    }

    internal class AmountMapper (
            private val request: RequestImpl,
            private val block: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int?,
            private val parameter: ActionDescriptor.Parameter
    ) : (PendingResponse<Amount>?) -> PendingResponse<Amount> {

        // The incoming response is not used; a new one bound to the request replaces it.
        override operator fun invoke(p: PendingResponse<Amount>?): PendingResponse<Amount> =
                ScopedAmountCallback(request) { _, req, message, amount, extra, final -> block(req, message, amount ?: extra, parameter, null, null, final) ?: 0 }
    }

    private inner class LoyaltyTokenHandler(
            private val request: RequestImpl,
            private val message: Message2,
            private val block: (Request, Message2, Any?, ActionDescriptor.Parameter, PersistableBundle?, Any?, Boolean) -> Int
    ) : (ActionDescriptor.Parameter, LoyaltyToken) -> Unit {

        override operator fun invoke(a: ActionDescriptor.Parameter, t: LoyaltyToken) {
            // The token is passed before the parameter, the reverse of the order received here.
            block(request, message, t, a, null, null, false)
        }
    }

    internal object ActionStepResolver :
            (TrackedRequest<out TransactionAction<*>>, Int) -> Int {

        /**
         * CREATED and NOT_PROCESSED give 0 whatever the message id, so the ids below only
         * matter once a request has moved past those states.
         * Bit 1 takes the request, bit 2 ends the walk (see RequestStore.filterList).
         */
        override fun invoke(t: TrackedRequest<out TransactionAction<*>>, i: Int): Int = when {
            t.state == RequestState.CREATED ->
                0
            t.state == RequestState.NOT_PROCESSED ->
                0
            else -> t.descriptor.messageId.let { m ->
                when {
                    m == MessageIds.payment || m == MessageIds.refund ->
                        3
                    // Finish and cancel give 3 only while processing and 2 in every later state.
                    m == MessageIds.pending || m == MessageIds.cancel ->
                        if (t.state == RequestState.PROCESSING) 3 else 2
                    // Closing a batch gives 2 only while processing or after success; any other
                    // state, such as failure, gives 0.
                    m == MessageIds.batches ->
                        if (t.state == RequestState.PROCESSING || t.state == RequestState.SUCCEEDED) 2 else 0
                    else ->
                        0
                }
            }
        }
    }

    internal object PresenceFlagRefresher :
            (ActionState<TransactionAction<*>>, Picker) -> Picker? {

        /**
         * The pick depends only on whether the first real argument is non-null.
         */
        override fun invoke(s: ActionState<TransactionAction<*>>, o: Picker): Picker? =
            o.pick(s.arguments[0] != null)
    }

    internal object PresenceFlagUpdater :
            (ActionState<TransactionAction<*>>, Picker) -> Picker? {

        override fun invoke(s: ActionState<TransactionAction<*>>, o: Picker): Picker? =
            o.pick(s.arguments[0] != null)
    }

    internal object LocalTierReceiptSetter : (RequestOptionsImpl) -> Unit {
        /**
         * The options must be TransactionRequestOptionsImpl; any other type throws
         * ClassCastException.
         */
        override operator fun invoke(x: RequestOptionsImpl) {
            (x as TransactionRequestOptionsImpl).receipt = Tier.LOCAL
        }
    }

    internal object RemoteReceiptSetter : (RequestOptionsImpl) -> Unit {
        override operator fun invoke(x: RequestOptionsImpl) {
            (x as TransactionRequestOptionsImpl).receipt = Tier.REMOTE
        }
    }

    internal object LocalReceiptSetter : (RequestOptionsImpl) -> Unit {
        override operator fun invoke(x: RequestOptionsImpl) {
            (x as TransactionRequestOptionsImpl).receipt = Tier.LOCAL
        }
    }

    // The tier comes from the entity argument, else from the first argument.
    internal object TierPrivilegeResolver :
            (ActionState<TransactionAction<*>>, Picker) -> Picker {
        override fun invoke(s: ActionState<TransactionAction<*>>, n: Picker): Picker {
            val arguments = s.arguments
            // The entity at index 2 wins over a tier at index 0. A value of another type reads as
            // null, so the index 0 tier is used. At least three real arguments are required.
            val entity = arguments[2] as? Entity
            val t = entity?.tier ?: (arguments[0] as? Tier)
            // With no tier from either argument, either transaction privilege is accepted.
            return t?.let {
                n.pick(t.local)
            } ?: PrivilegeExpressions.anyOf(Privileges.GET_TRANSACTIONS, Privileges.GET_TRANSACTIONS_REMOTE)
        }
    }
}
