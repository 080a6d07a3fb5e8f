package io.renbeza.client.meta.request

import io.renbeza.client.contains
import io.renbeza.client.Action
import io.renbeza.client.Privileges
import io.renbeza.client.Request
import io.renbeza.client.domain.TransactionState
import io.renbeza.client.domain.TransactionStates
import io.renbeza.client.meta.acquirer.ReceiptImpl
import io.renbeza.client.meta.acquirer.TransactionRecord
import io.renbeza.client.meta.dispatch.BlockingAction
import io.renbeza.client.meta.dispatch.ProcessedRequest
import io.renbeza.client.meta.dispatch.RequestStore
import io.renbeza.client.meta.dispatch.asClientManager
import io.renbeza.client.meta.format2.TransactionStatus
import io.renbeza.client.meta.dispatch.copyWithState
import io.renbeza.client.transaction.RequestHandlerOnTransactionRequestOptions
import io.renbeza.client.transaction.TransactionAction
import io.renbeza.client.transaction.TransactionManager


/**
 * The compatibility code for transaction action classes (beta version).
 *
 */
val CODE_BETA: Int = -646680151


/**
 * The compatibility code for transaction action classes.
 *
 */
val CODE_ALPHA: Int = -1151858325


/**
 * Creates a transaction manager from eligible request handlers.
 *
 * @param requests the requests
 *
 * @return a transaction manager
 */
fun createTransactionManager( requests : RequestStore<Action<*>> ) : TransactionManager {
    // The client is captured once, so the privilege check and the manager lookup below both use
    // this store's client.
    val client = requests.client
    // Only the latest transaction request may be cancelled, and only with the cancellation privilege
    val allowCancellationOfLatest: (ProcessedRequest<*>) -> Boolean = { request ->
        if (!client.contains(Privileges.CANCELLATION)) false
        else {
            // Reached only when the client holds the cancellation privilege. The latest request id
            // is read on every call, so a request is no longer cancellable once a newer one
            // becomes the latest. The lookup expects the client's manager to unwrap to a
            // TransactionManagerImpl.
            request.transactionRequestId == (client.transactionManager.asClientManager() as TransactionManagerImpl).findLatestRequestId()
        }
    }
    // The store is narrowed to TransactionAction with "txn" and the cancellation predicate above,
    // which is evaluated per request rather than once here.
    return TransactionManagerImpl(requests.narrow(TransactionAction::class.java, "txn", allowCancellationOfLatest))
}

/**
* Creates a new request and passes it to the given transaction manager.
*
* @receiver the transaction manager
* @param requestCode the request code
* @param process if the request wants to show the view processing page
* @param action the request action to dispatch
 * @param timeout the timeout in milliseconds to monitor the request, defaults to 30 seconds
 * @param options to influence the request handling processing
* @return the new request
*/
@Suppress("LongParameterList")
fun TransactionManager.createRequest(
    requestCode: Long?, process: Boolean?,
    action: BlockingAction<*>,
    timeout: Long = 30000L,
    options: RequestHandlerOnTransactionRequestOptions? = null
): Request = asClientManager().createRequest(action, requestCode, process, timeout, options)

/**
* Creates a new typed request and passes it to the given transaction manager. Actions that
* are passed to this method must extend the [BlockingAction] type.
*
* @param R the result type
* @param A the request action type
* @receiver the transaction manager
* @param requestCode the request code
* @param process if the request wants to show the view processing page
* @param action the request action to dispatch
 * @param timeout the timeout in milliseconds to monitor the request, defaults to 30 seconds
 * @param options for the request handling processing
* @return the new request
*/
@Suppress("LongParameterList")
fun<A, R> TransactionManager.createTypedRequest(
    requestCode: Long?, process: Boolean?,
    action: A,
    timeout: Long = 30000L,
    options: RequestHandlerOnTransactionRequestOptions?)
where A : BlockingAction<R>, A : TransactionAction<R> =
    asClientManager().createRequest(action, requestCode, process, timeout, options)


/**
 * Looks up the canonical enum according to the given transaction state.
 *
 * @receiver the state
 *
 * @return the enum
 */
fun TransactionState.toStatus() : TransactionStatus =
    when {
        // These are identity checks, so only these exact instances map to a final status. Any
        // other state object, even one equal to them, falls through to PROCESSING.
        this === TransactionStates.COMPLETED -> TransactionStatus.COMPLETED
        this === TransactionStates.DECLINED -> TransactionStatus.DECLINED
        this === TransactionStates.CANCELLED -> TransactionStatus.CANCELLED
        this === TransactionStates.FAILED -> TransactionStatus.FAILED
        else -> TransactionStatus.PROCESSING
    }


/**
 * Creates a modified receipt with updated state.
 *
 * @param state the new state
 */
fun ReceiptImpl?.withState( state : TransactionState  ) : ReceiptImpl? =
    if ( this == null ) null else
        if ( this.state == state ) this else
            ReceiptImpl(
                requestId, entity, acquirer, store,
                scheme, receiptToken, data.copyWithState( state.toStatus() ), receiptTemplateId,
                template, posData )


/**
 * Creates a modified transaction record with updated state.
 *
 * @param state the new state
 */
fun TransactionRecord?.withState(state: TransactionState ) : TransactionRecord? =
    updateState(state)


/**
 * Creates a modified transaction record with updated state.
 *
 * @param state the new state
 */
fun TransactionRecord?.updateState(state: TransactionState ) : TransactionRecord? =
    if ( this == null ) null else
        if ( state == this.state ) this else
            TransactionRecord(
                integratorId, entity, acquirer, requestId,
                posReferenceNumber, terminalId, batchNumber, batchType, auditNumber, storeId, acquirerStoreId,
                store, aid, partialPan, par, date, cardToken, cardStored,
                loyaltyToken, receiptToken, scheme, type, state,
                amount, surcharge, tip, cvm, receipt.withState(state),
                posData, diagnosticMessage )
