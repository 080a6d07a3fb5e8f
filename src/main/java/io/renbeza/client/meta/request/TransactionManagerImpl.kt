/*
 * Turns transaction actions (loyalty, payment, refund, the lookups, cancel and pending) into
 * requests for the generic RequestManager, and turns failures back into request failure codes.
 * toActionRequest builds an ActionState from each action's own fields. lookupHandler gives each
 * action class its message id, privilege rule, parameter rules, timeouts and hooks, and
 * classForMessage maps those message ids back to the classes. On the way back, onMessageCallback
 * takes over loyalty token messages, and createFailure turns remote failure codes into 1xxx
 * request codes. Options come from createOptions, are filled by applyLocale from the request
 * bundle and are checked by validateRequestOptions against the client's capabilities.
 */
package io.renbeza.client.meta.request

import io.renbeza.client.rootCause
import io.renbeza.client.supportedLanguages
import io.renbeza.client.domain.batchTypeOf
import android.os.PersistableBundle
import io.renbeza.client.Privileges
import io.renbeza.client.Request
import io.renbeza.client.RequestHandlerOnRequest
import io.renbeza.client.Tier
import io.renbeza.client.domain.LoyaltyToken
import io.renbeza.client.domain.TransactionStates
import io.renbeza.client.meta.acquirer.TransactionRecord
import io.renbeza.client.meta.connect.Dispatcher
import io.renbeza.client.meta.dispatch.ActionDescriptor
import io.renbeza.client.meta.dispatch.ActionDescriptor.ChunkOptions
import io.renbeza.client.meta.dispatch.ActionDescriptor.Parameter
import io.renbeza.client.meta.dispatch.ActionState
import io.renbeza.client.meta.dispatch.ClientCapabilities
import io.renbeza.client.meta.dispatch.JavaVersions
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.PrivilegeExpressions
import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.dispatch.RequestManager
import io.renbeza.client.meta.dispatch.RequestOptionsImpl
import io.renbeza.client.meta.dispatch.RequestStore
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.meta.protocol.RequestId
import io.renbeza.client.meta.protocol.getValue
import io.renbeza.client.meta.transaction.TransactionRequests.ActionStepResolver
import io.renbeza.client.meta.transaction.TransactionRequests.AmountMapper
import io.renbeza.client.meta.transaction.TransactionRequests.LocalReceiptSetter
import io.renbeza.client.meta.transaction.TransactionRequests.LocalTierReceiptSetter
import io.renbeza.client.meta.transaction.TransactionRequests.PresenceFlagRefresher
import io.renbeza.client.meta.transaction.TransactionRequests.PresenceFlagUpdater
import io.renbeza.client.meta.transaction.TransactionRequests.RemoteReceiptSetter
import io.renbeza.client.meta.transaction.TransactionRequests.TierPrivilegeResolver
import io.renbeza.client.meta.schema.MessageIds
import io.renbeza.client.meta.codec.TransactionKeys
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.GetBatches
import io.renbeza.client.transaction.GetReceipt
import io.renbeza.client.transaction.GetTransaction
import io.renbeza.client.transaction.GetTransactions
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.ProcessPendingTransaction
import io.renbeza.client.transaction.RefundTransaction
import io.renbeza.client.transaction.TransactionAction
import io.renbeza.client.transaction.TransactionManager
import io.renbeza.client.transaction.TransactionRequestOptions
import java.util.Locale

/**
 * Request manager for every TransactionAction subtype; it uses the base class's request store,
 * logger, client and diagnostics, and overrides only the transaction-specific steps.
 */
internal class TransactionManagerImpl(
    requests: RequestStore<TransactionAction<*>>
) : RequestManager<TransactionAction<*>>(requests), TransactionManager {

    // failure codes for which the attached transaction is reported as cancelled
    val failureCodes: Set<Int> by lazy(LazyThreadSafetyMode.NONE, ResponseCodesSupplier)

    /**
     * Fixed value that the RequestManager base reads as this manager's concurrency; it does not
     * depend on the client or its capabilities.
     */
    override val concurrency: Int = 10

    /**
     * Returns null when the action produces no concrete action or no descriptor is found, so
     * unknown actions never reach the dispatcher.
     */
    override fun toActionRequest(action: TransactionAction<*>): ActionState<TransactionAction<*>>? {
        // createAction receives this manager, so the action may build itself from manager state; o
        // is the concrete action and is used both for the type switch and as the payload.
        val o = action.createAction(this) ?: return null
        val descriptor = getDescriptor(o) ?: return null
        // Each branch passes the fields its descriptor declares, in a fixed order; loyalty and
        // payment pass all six, refund passes only amount, scheme and reference, and the lookups
        // pass the id of an earlier transaction.
        return when (o) {
            is LoyaltyTransaction -> ActionState(
                o,
                descriptor,
                o.amount,
                o.scheme,
                o.posReferenceNumber,
                o.storeCard,
                o.surcharge,
                o.tipping
            )
            is PaymentTransaction -> ActionState(
                o,
                descriptor,
                o.amount,
                o.scheme,
                o.posReferenceNumber,
                o.storeCard,
                o.surcharge,
                o.tipping
            )
            is RefundTransaction -> ActionState(
                o,
                descriptor,
                o.amount,
                o.scheme,
                o.posReferenceNumber
            )
            is GetTransaction -> ActionState(o, descriptor, o.requestId)
            is GetReceipt -> ActionState(o, descriptor, o.requestId)
            is GetTransactions -> ActionState(
                o,
                descriptor,
                o.origin,
                o.batchNumber,
                o.entity
            )
            is CancelTransaction -> {
                // When no id is given, the cancel targets the most recent request still inside the
                // cancellation window; if there is none, a MetaFailure with code 1800 and
                // detailedCode 1002 is passed in the id's place.
                val id = o.requestId
                    ?: findLatestRequestId()
                    ?: MetaFailure(
                        code = 1800,
                        detailedCode = 1002,
                        message = "!latest"
                    )
                // id is either a String request id or that MetaFailure, and both go into the same
                // ActionState slot.
                ActionState(o, descriptor, id)
            }
            is ProcessPendingTransaction -> ActionState(o, descriptor, o.requestId)
            else -> ActionState(o, descriptor)
        }
    }

    /**
     * Built again on every call from the class alone; isRemote is only passed through. Classes not
     * listed here return null, and classForMessage must list the same message ids for the reverse
     * mapping.
     */
    override fun lookupHandler(
        type: Class<*>,
        isRemote: Boolean
    ): ActionDescriptor<*>? {
        return when (type) {
            // The only descriptor with an extra params entry, which binds the loyaltyToken
            // message; onMessageCallback handles that message for loyalty requests. It also has
            // the longest timeout, 300000 with a minimum of 30000.
            LoyaltyTransaction::class.java -> {
                ActionDescriptor<TransactionAction<*>>(
                    type,
                    isRemote,
                    MessageIds.loyalty,
                    isRemoteOnly = false,
                    requestPrivileges = PrivilegeExpressions.of(Privileges.PURCHASE),
                    primary = Parameter.primary(false),
                    secondary = Parameter.secondary(true),
                    reference = Parameter.reference(true, 3, 32),
                    storeCard = Parameter.storeCard(
                        true,
                        privilege = Privileges.STORE_CARD,
                        since = JavaVersions.storeCard
                    ),
                    surcharge = Parameter.surcharge(
                        true,
                        since = JavaVersions.surcharge
                    ),
                    tipping = Parameter.tipping(
                        true,
                        since = JavaVersions.tipping
                    ),
                    timeout = 300000L,
                    minTimeout = 30000L,
                    params = arrayOf(
                        MessageIds.loyaltyToken to Parameter.primary()
                    )
                )
            }
            // Payment accepts either PURCHASE or its late-amount variant, and PresenceFlagUpdater
            // runs as the request hook before sending.
            PaymentTransaction::class.java -> {
                ActionDescriptor<TransactionAction<*>>(
                    type,
                    isRemote,
                    MessageIds.payment,
                    isRemoteOnly = false,
                    requestPrivileges = PrivilegeExpressions.withVariant(
                        Privileges.PURCHASE,
                        Privileges.PURCHASE_LATE_AMOUNT
                    ),
                    primary = Parameter.primary(true),
                    secondary = Parameter.secondary(true),
                    reference = Parameter.reference(true, 3, 32),
                    storeCard = Parameter.storeCard(
                        true,
                        privilege = Privileges.STORE_CARD,
                        since = JavaVersions.storeCard
                    ),
                    surcharge = Parameter.surcharge(
                        true,
                        since = JavaVersions.surcharge
                    ),
                    tipping = Parameter.tipping(
                        true,
                        since = JavaVersions.tipping
                    ),
                    timeout = 240000L,
                    minTimeout = 20000L,
                    requestHook = PresenceFlagUpdater
                )
            }
            // Refund takes no store card, surcharge or tipping parameters, unlike payment;
            // PresenceFlagRefresher is its request hook.
            RefundTransaction::class.java -> ActionDescriptor<TransactionAction<*>>(
                type,
                isRemote,
                MessageIds.refund,
                isRemoteOnly = false,
                requestPrivileges = PrivilegeExpressions.withVariant(
                    Privileges.REFUND,
                    Privileges.REFUND_LATE_AMOUNT
                ),
                primary = Parameter.primary(true),
                secondary = Parameter.secondary(true),
                reference = Parameter.reference(true, 3, 32),
                timeout = 180000L,
                minTimeout = 20000L,
                requestHook = PresenceFlagRefresher
            )
            // Marked isRemoteOnly and allowed with either the local or the remote transaction
            // privilege; the result arrives in chunks.
            GetTransaction::class.java -> {
                ActionDescriptor<TransactionAction<*>>(
                    type,
                    isRemote,
                    MessageIds.transaction,
                    isRemoteOnly = true,
                    requestPrivileges = PrivilegeExpressions.anyOf(
                        Privileges.GET_TRANSACTIONS,
                        Privileges.GET_TRANSACTIONS_REMOTE
                    ),
                    primary = Parameter.primary(false, 5),
                    chunkOptions = ChunkOptions.of(true),
                    timeout = 35000L
                )
            }
            // Same rules as GetTransaction, but LocalReceiptSetter runs on the result.
            GetReceipt::class.java -> {
                ActionDescriptor<TransactionAction<*>>(
                    type,
                    isRemote,
                    MessageIds.receipt,
                    isRemoteOnly = true,
                    requestPrivileges = PrivilegeExpressions.anyOf(
                        Privileges.GET_TRANSACTIONS,
                        Privileges.GET_TRANSACTIONS_REMOTE
                    ),
                    primary = Parameter.primary(false, 5),
                    chunkOptions = ChunkOptions.of(true),
                    timeout = 35000L,
                    resultHook = LocalReceiptSetter
                )
            }
            // The only lookup with both a request hook, which resolves tier privileges, and a
            // result hook, which sets remote receipts; it is chunked with both ChunkOptions flags
            // set.
            GetTransactions::class.java -> ActionDescriptor<TransactionAction<*>>(
                type,
                isRemote,
                MessageIds.transactions,
                isRemoteOnly = true,
                requestPrivileges = PrivilegeExpressions.withVariant(
                    Privileges.GET_TRANSACTIONS,
                    Privileges.GET_TRANSACTIONS_REMOTE
                ),
                primary = Parameter.primary(true),
                secondary = Parameter.secondary(true, 2),
                reference = Parameter.reference(true),
                chunkOptions = ChunkOptions.of(true, true),
                timeout = 60000L,
                requestHook = TierPrivilegeResolver,
                resultHook = RemoteReceiptSetter
            )
            // Has no primary, secondary or reference parameter; only privileges, chunking and
            // timeout are set.
            GetBatches::class.java -> ActionDescriptor<TransactionAction<*>>(
                type,
                isRemote,
                MessageIds.batches,
                isRemoteOnly = true,
                requestPrivileges = PrivilegeExpressions.anyOf(
                    Privileges.GET_TRANSACTIONS,
                    Privileges.GET_TRANSACTIONS_REMOTE
                ),
                chunkOptions = ChunkOptions.of(true, true),
                timeout = 35000L
            )
            // timeout is null here, unlike every other descriptor, so no value from this
            // descriptor limits a cancel; LocalTierReceiptSetter handles the result.
            CancelTransaction::class.java -> ActionDescriptor<TransactionAction<*>>(
                type,
                isRemote,
                MessageIds.cancel,
                isRemoteOnly = false,
                requestPrivileges = PrivilegeExpressions.of(
                    Privileges.CANCELLATION
                ),
                primary = Parameter.primary(false, 5),
                timeout = null,
                resultHook = LocalTierReceiptSetter
            )
            // Needs the remote transaction privilege together with at least one of PURCHASE or
            // REFUND, an allOf with a nested anyOf.
            ProcessPendingTransaction::class.java -> ActionDescriptor<TransactionAction<*>>(
                type,
                isRemote,
                MessageIds.pending,
                isRemoteOnly = false,
                requestPrivileges = PrivilegeExpressions.allOf(
                    Privileges.GET_TRANSACTIONS_REMOTE,
                    PrivilegeExpressions.anyOf(
                        Privileges.PURCHASE,
                        Privileges.REFUND
                    )
                ),
                primary = Parameter.primary(true, 5),
                chunkOptions = ChunkOptions.of(true),
                timeout = 240000L,
                minTimeout = 20000L
            )
            else -> null
        }
    }

    /**
     * Links a received loyalty token to the request's chunk: the chunk gets an AmountMapper
     * wrapping the caller's handler, and the callback runs AmountCallback with the token and the
     * original message.
     */
    private fun dispatchLoyalty(
        request: RequestImpl,
        item: Message2,
        token: LoyaltyToken,
        descriptor: Parameter,
        handler: (
            Request,
            Message2,
            Any?,
            Parameter,
            PersistableBundle?,
            Any?,
            Boolean,
        ) -> Int?
    ) {
        // getOrCreateChunk reuses an existing chunk, so repeated token messages for one request
        // share one chunk.
        val chunk = request.getOrCreateChunk(AmountMapper(request, handler, descriptor))
        dispatchCallback(request, chunk, handler = AmountCallback(request, token, chunk, item)::runCallback)
    }

    /**
     * Returns true when this class dispatched the message itself; anything else is left to the
     * base implementation.
     */
    override fun onMessageCallback(
        request: RequestImpl,
        item: Message2,
        data: Any?,
        handler: (
            Request,
            Message2,
            Any?,
            Parameter,
            PersistableBundle?,
            Any?,
            Boolean,
        ) -> Int?
    ): Boolean? {
        val messageId = item.id
        val action = request.info.action

        // Only loyalty requests are looked at, so payment and refund messages go straight to the
        // base class.
        val dispatched = if (action !is LoyaltyTransaction) false
        else when (messageId) {

            // A payload that is not a LoyaltyToken becomes null through the safe cast, and
            // handleData receives that null instead of a ClassCastException.
            MessageIds.loyaltyToken -> {
                val token = data as? LoyaltyToken
                // handleData decides whether the block runs and gives it the typed token and its
                // Parameter; its Boolean result becomes dispatched.
                handleData(request, messageId, token, 200) { loyaltyToken, param ->
                    dispatchLoyalty(request, item, loyaltyToken, param, handler)
                }
            }

            else -> false

        }

        // Falling through to super when nothing matched keeps the default handling for every other
        // message id.
        return if (dispatched) true
        else super.onMessageCallback(request, item, data, handler)

    }

    /**
     * Only logs options the connected client cannot show; the return value always comes from the
     * superclass check, so unsupported options never block a request here.
     */
    override fun validateRequestOptions(
        options: RequestOptionsImpl,
        capabilities: ClientCapabilities
    ): MetaFailure? {

        // Options of any other type skip the count and go straight to the superclass check.
        if (options is TransactionRequestOptionsImpl) {

            // The client version decides which rule applies: from the tipping version on,
            // supported text ids come from the client; below it, fixed ids are checked version by
            // version.
            val variant = capabilities.descriptorInfo.version

            // count all non-supported options
            val invalidCount = if (variant >= JavaVersions.tipping) {

                // Both maps are tested as a whole, so this branch adds at most 1, however many
                // keys are unsupported.
                val supported = capabilities.supportedLocalisedTextIds
                val titleUnsupported = !supported.containsAll(options.appTitles.keys)
                val textUnsupported = !supported.containsAll(options.appTexts.keys)
                if (titleUnsupported || textUnsupported) 1 else 0

            } else {

                // Below the tipping version id 120 is never supported. Example: a title at 120, a
                // title at 200 and a text at 100 holding a newline, on a client below storeCard,
                // gives 1 + 1 + 1 = 3.
                val titleUnsupportedId = options.appTitles.containsKey(120)
                val textUnsupportedId = options.appTexts.containsKey(120)
                var unsupportedIdCount = if (titleUnsupportedId || textUnsupportedId) 1 else 0

                // Ids 110, 200 and 100 are checked only inside this block; a client at or above
                // the surcharge version counts only id 120.
                if (variant < JavaVersions.surcharge) {

                    // Below the store card version, id 200 and multi-line values at id 100 are
                    // counted too.
                    if (variant < JavaVersions.storeCard) {

                        val optionAppTitles = options.appTitles
                        val optionAppTexts = options.appTexts

                        unsupportedIdCount += if (optionAppTitles.containsKey(200) ||
                            optionAppTexts.containsKey(200)) 1 else 0

                        // Counted when either the title or the text at id 100 is multi-line; an
                        // absent entry is null and counts as supported.
                        unsupportedIdCount += if (UnsupportedTextValue(optionAppTitles[100]) ||
                            UnsupportedTextValue(optionAppTexts[100])) 1 else 0

                    }

                    // Each id group adds at most 1, so this branch yields 0 to 4.
                    unsupportedIdCount += if (options.appTitles.containsKey(110) ||
                        options.appTexts.containsKey(110)) 1 else 0

                }

                unsupportedIdCount

            }

            // Adds 1 when a holder locale is set but its language is not among the client's
            // supported languages; older clients and a missing locale add 0.
            val holderLanguage = when {

                variant < JavaVersions.holderLocale -> 0
                options.holderLocale == null -> 0
                options.holderLocale!!.language == null -> 0

                // The match is on the language code of the Locale that applyLocale set.
                !capabilities.supportedLanguages()
                    .contains(options.holderLocale!!.language) -> 1

                else -> 0

            }

            // Example: a tipping-capable client with an unknown title id and an unsupported holder
            // language gives 1 + 1 = 2.
            val unsupportedCount = invalidCount + holderLanguage
            val logger = logger
            // Level 5 is tested before formatting so that no message string is built when that
            // level is off.
            if (logger != null && unsupportedCount > 0 && logger.isEnabled(5)) {
                val message = logger.format(
                    "%d unsupported transaction request option(s): %s -> %s",
                    unsupportedCount,
                    variant,
                    options
                )
                if (message != null) logger.log(logger.tag, 5, message)
            }

        }

        // The counts above affect only the log.
        return super.validateRequestOptions(options, capabilities)

    }

    /**
     * Each proxy gets a new TransactionMarshaller built from the current client and diagnostics.
     */
    override fun createServiceProxy(): Dispatcher<TransactionAction<*>> =
        Dispatcher(this, TransactionMarshaller(client, diagnostics))

    /**
     * Wraps any failure reason in a MetaFailure, then tries to turn remote codes into request
     * failure codes between 1000 and 1999, with the transaction record attached.
     */
    override fun createFailure(
        reason: Any?,
        request: Request?,
        value: Any?,
        callbackId: Int?
    ): MetaFailure {

        // create normalises any reason type, including an existing MetaFailure, so the checks
        // below can read its code.
        val cause = MetaFailure.create(reason, request)
        // Codes already in the request range are returned unchanged, so a failure passed through
        // twice is not mapped again.
        if (cause.code in 1000..1999) return cause

        if (request is RequestImpl) {

            // The mapping reads the root cause, so a remote failure wrapped in other errors still
            // maps; a root cause that is not a MetaFailure leaves metaCause null, and the only
            // rules that can still match are the last two, which need no code, but only when value
            // is null.
            val metaCause = cause.rootCause() as? MetaFailure
            val causeMessage = metaCause?.findFailureMessage(false)
            val causeCode = causeMessage?.hashMessageCode()

            // map the remote failure onto a request failure code
            val failureCode: Int? = when {

                // Checks run in order and the first match wins. Example: code 12000 with
                // detailedCode 5025 gives 1400 before the record's state is looked at.
                metaCause?.code == 12000 &&
                        (metaCause?.detailedCode == 5020 || metaCause?.detailedCode == 5025) -> 1400

                // Matches when the hashed failure message equals the hash of the privilege message
                // code.
                metaCause?.code == 12000 && causeCode == privilegeFailureCode() -> 1400

                metaCause?.code == 12500 && metaCause?.detailedCode == 2121 -> 1400

                metaCause?.code == 12010 -> 1800

                metaCause?.code == 12020 -> 1810

                metaCause?.code == 12030 -> 1300

                // Record states count only for requests that are not read-only. A DECLINED record
                // gives 1010 if the message hash matches the declined code or detailedCode is
                // -4864, otherwise 1000.
                value is TransactionRecord && !request.readOnly -> when (value.state) {
                    TransactionStates.DECLINED ->
                        if (causeCode == declinedFailureCode() || metaCause?.detailedCode == -4864) 1010
                        else 1000
                    TransactionStates.PROCESSING -> 1300
                    else -> when (metaCause?.detailedCode) {
                        // Declined and processing are already handled above, so these detailed
                        // codes apply to records in any other state.
                        5510 -> 1410
                        5520 -> 1510
                        5540 -> 1600
                        5030 -> 1500
                        5031, 5032 -> 1550
                        else ->
                            if (value.state == TransactionStates.CANCELLED || metaCause?.code == 900) 1100
                            else 1200
                    }
                }

                // With no record, code 900 gives 1100, and a request already submitted gives 1300;
                // a read-only request falls to null.
                value == null && !request.readOnly && metaCause?.code == 900 -> 1100

                value == null && !request.readOnly && request.submittedAt != null -> 1300

                else -> null

            }

            // When nothing matched, the base class builds the failure from the wrapped cause.
            if (failureCode != null) {

                val failure = MetaFailure(
                    requestId = request.id,
                    code = failureCode,
                    detailedCode = metaCause?.detailedCode,
                    tier = Tier.REMOTE,
                    message = metaCause?.message ?: cause.message,
                    cause = metaCause?.error ?: cause.error
                )
                // A value that is not a TransactionRecord is dropped here, so failure.value is
                // null.
                var record = value as? TransactionRecord
                // A record is copied with CANCELLED only when failureCode is in failureCodes;
                // otherwise it keeps its state.
                if (failureCodes.contains(failureCode)) {
                    record = record?.copyWithState(TransactionStates.CANCELLED)
                }
                failure.value = record
                // The record's diagnostic message is preferred over the message found on the
                // remote cause.
                failure.localizedMessage = record?.diagnosticMessage ?: causeMessage
                if (callbackId != null) failure.callbackId = callbackId
                return failure

            }

        }

        // The already wrapped cause is passed on, not the original reason.
        return super.createFailure(cause, request, value, callbackId)

    }

    /**
     * New transactions are tagged with their own request id; lookups, cancel and pending use the
     * id of the transaction they target; GetTransactions and GetBatches have no tag.
     */
    override fun getRequestTag(request: RequestImpl): String? {
        return when (val action = request.info.action) {
            is LoyaltyTransaction, is PaymentTransaction, is RefundTransaction -> request.requestId
            is GetTransaction -> action.requestId
            is GetReceipt -> action.requestId
            is CancelTransaction -> action.requestId
            is ProcessPendingTransaction -> action.requestId
            else -> null
        }
    }

    /**
     * An unchecked cast: options of any other type throw ClassCastException, so this depends on
     * createOptions being the only source of options.
     */
    override fun options(request: Request): TransactionRequestOptions {
        return request.options as TransactionRequestOptions
    }

    /**
     * Hands the action to submitRequest with the caller's timeout and callback and null for its
     * last argument.
     */
    override fun requestFor(
        action: TransactionAction<*>,
        timeout: Long?,
        onRequest: RequestHandlerOnRequest
    ): Boolean {
        return submitRequest(action, timeout, onRequest, null)
    }

    /**
     * Gives every request the transaction-specific options type that applyLocale and
     * validateRequestOptions cast to.
     */
    override fun createOptions(requestId: RequestId): TransactionRequestOptionsImpl {
        return TransactionRequestOptionsImpl(requestId)
    }

    /**
     * Reads the holder locale, amount ISO code flag and batch type from the request bundle before
     * the base class applies its own keys.
     */
    override fun applyLocale(
        options: RequestOptionsImpl,
        request: PersistableBundle
    ): RequestOptionsImpl {

        val rto = options as TransactionRequestOptionsImpl

        // A missing key leaves the existing holder locale unchanged; a present one is parsed as a
        // BCP 47 language tag.
        val locale: String? = request.getValue(TransactionKeys.LOCALE)
        if (locale != null) {
            rto.holderLocale = Locale.forLanguageTag(locale)
        }

        val amountIsoCodes: Boolean? = request.getValue(TransactionKeys.AMOUNT_ISO_CODES)
        if (amountIsoCodes != null) {
            rto.amountIsoCodes = amountIsoCodes
        }

        // Unlike the two keys above, this always assigns, so a missing key sets batchType to null.
        rto.batchType = request.getValue(TransactionKeys.BATCH_TYPE)?.let { batchTypeOf(it) }

        return super.applyLocale(options, request)
    }

    /**
     * Reverse of lookupHandler: the same nine message ids map to the same nine classes, and
     * unknown ids give null.
     */
    override fun classForMessage(messageId: MessageId): Class<out TransactionAction<*>>? {
        return when (messageId) {
            MessageIds.loyalty -> LoyaltyTransaction::class.java
            MessageIds.payment -> PaymentTransaction::class.java
            MessageIds.transaction -> GetTransaction::class.java
            MessageIds.refund -> RefundTransaction::class.java
            MessageIds.receipt -> GetReceipt::class.java
            MessageIds.transactions -> GetTransactions::class.java
            MessageIds.batches -> GetBatches::class.java
            MessageIds.cancel -> CancelTransaction::class.java
            MessageIds.pending -> ProcessPendingTransaction::class.java
            else -> null
        }
    }

    // Older versions show the title and text on a single line.
    private fun UnsupportedTextValue(text: String?) = text != null && text.contains('\n')

    // message codes of the Renbeza app for a missing privilege and for a declined transaction
    private fun privilegeFailureCode() = "failure.privilege".hashCode()

    /**
     * Both hashes are compared with causeCode, the hashed failure message, in createFailure.
     */
    private fun declinedFailureCode() = "transaction.declined".hashCode()

    // id of the latest request, as long as it is still within the cancellation interval
    fun findLatestRequestId(): String? {
        // Takes the first request findRequests returns for ActionStepResolver; with no such
        // request, or with no capabilities known yet, nothing can be cancelled.
        val lastRequest = findRequests(ActionStepResolver).firstOrNull() ?: return null
        val capabilities = client.clientManager.capabilities ?: return null
        val finishedAt = lastRequest.createdAt
        // The window runs from the request's createdAt, plus the client's cancellation interval,
        // plus 10000 more. Example: interval 60000 and createdAt 1000 accept any check before
        // 71000.
        return if (capabilities.cancellationInterval + finishedAt + 10000L > System.currentTimeMillis()) {
            lastRequest.transactionRequestId
        } else {
            null
        }
    }
}
