package io.renbeza.client.meta.request

import android.os.Parcel
import android.os.PersistableBundle
import io.renbeza.client.Action
import io.renbeza.client.Entity
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.Tipping
import io.renbeza.client.domain.TippingLocalOptions
import io.renbeza.client.domain.TransactionCvm
import io.renbeza.client.domain.TransactionState
import io.renbeza.client.domain.TransactionType
import io.renbeza.client.domain.batchTypeOf
import io.renbeza.client.meta.acquirer.BatchRecord
import io.renbeza.client.meta.acquirer.LoyaltyTokenImpl
import io.renbeza.client.meta.acquirer.ReceiptImpl
import io.renbeza.client.meta.acquirer.ReceiptTokenImpl
import io.renbeza.client.meta.acquirer.RenbezaAcquirer
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.acquirer.TipRecord
import io.renbeza.client.meta.acquirer.TransactionRecord
import io.renbeza.client.meta.codec.typedKey
import io.renbeza.client.meta.connect.ConstantResolver
import io.renbeza.client.meta.connect.MessageMarshaller
import io.renbeza.client.meta.connect.parseAcquirer
import io.renbeza.client.meta.connect.parseAid
import io.renbeza.client.meta.connect.parseLocalizedMessage
import io.renbeza.client.meta.connect.parseScheme
import io.renbeza.client.meta.connect.parseStore
import io.renbeza.client.meta.dispatch.ActionState
import io.renbeza.client.meta.dispatch.LocalizedMessage
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.format2.LocalisedFields
import io.renbeza.client.meta.format2.MetaKey
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.message.MessageKind
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.ReadOnlyChunkList
import io.renbeza.client.meta.protocol.getNestedBundle
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.getRequiredValue
import io.renbeza.client.meta.protocol.getValue
import io.renbeza.client.meta.protocol.putValue
import io.renbeza.client.meta.codec.Keys.Config.ChunkKeys
import io.renbeza.client.transaction.CancelTransaction
import io.renbeza.client.transaction.GetReceipt
import io.renbeza.client.transaction.GetTransaction
import io.renbeza.client.transaction.GetTransactions
import io.renbeza.client.transaction.LoyaltyTransaction
import io.renbeza.client.transaction.ProcessPendingTransaction
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.RefundTransaction
import io.renbeza.client.transaction.TransactionAction
import java.util.Locale

/**
 * Payload codec of the transaction actions: writes the action's fields into the request payload
 * and reads the transaction the Renbeza app answers with.
 */
class TransactionMarshaller(override val client: RenbezaClient, override val log: Logger) : MessageMarshaller<TransactionAction<*>> {

    /** The payload keys of transaction requests and of the transaction in a reply. */
    object Fields {
        val MESSAGE_ID = typedKey<Int>("t.messageId")
        val REQUEST_ID = typedKey<String>("t.requestId")
        val AMOUNT = typedKey<Long>("t.amount")
        val CURRENCY = typedKey<String>("t.currency")
        val SCHEME = typedKey<Int>("t.scheme")
        val POS_REFERENCE = typedKey<String>("t.posReference")
        val STORE_CARD = typedKey<String>("t.storeCard")
        val SURCHARGE = typedKey<Boolean>("t.surcharge")
        /** The tipping asked for: [Tipping.name] (OFF, LOCAL_OPTIONS, REMOTE_OPTIONS), and for local options its variant, high tip and percentages. */
        val TIPPING = typedKey<String>("t.tipping")
        val TIP_VARIANT = typedKey<String>("t.tipVariant")
        val HIGH_TIP = typedKey<Double>("t.highTip")
        val TIP_PERCENTAGES = typedKey<DoubleArray>("t.tipPercentages")
        /** The employee reference of the tipping asked for, and of the tip in a reply. */
        val EMPLOYEE_REFERENCE = typedKey<String>("t.employeeReference")
        val TRANSACTION = typedKey<PersistableBundle>("t.transaction")

        val ENTITY = typedKey<String>("tx.entity")
        val TERMINAL_ID = typedKey<String>("tx.terminalId")
        val BATCH_NUMBER = typedKey<String>("tx.batchNumber")
        val BATCH_TYPE = typedKey<String>("tx.batchType")
        val AUDIT_NUMBER = typedKey<String>("tx.auditNumber")
        val STORE_ID = typedKey<Long>("tx.storeId")
        val ACQUIRER_STORE_ID = typedKey<String>("tx.acquirerStoreId")
        val STORE = typedKey<PersistableBundle>("tx.store")
        val ACQUIRER = typedKey<PersistableBundle>("tx.acquirer")
        val AID = typedKey<PersistableBundle>("tx.aid")
        val SCHEME_INFO = typedKey<PersistableBundle>("tx.scheme")
        val PARTIAL_PAN = typedKey<String>("tx.partialPan")
        val PAR = typedKey<String>("tx.par")
        val DATE = typedKey<Long>("tx.date")
        val TYPE = typedKey<String>("tx.type")
        val STATE = typedKey<String>("tx.state")
        val CVM = typedKey<String>("tx.cvm")
        val MESSAGE = typedKey<PersistableBundle>("tx.message")
        val TIPS = typedKey<Long>("tx.tips")
        val ORIGIN = typedKey<String>("t.origin")
        val LOYALTY_TOKEN = typedKey<String>("t.loyaltyToken")
        val TRANSACTIONS = typedKey<PersistableBundle>("t.transactions")
        val BATCHES = typedKey<PersistableBundle>("t.batches")

        /** The receipt of a transaction: its printed fields by name, as the Renbeza app renders them. */
        val RECEIPT = typedKey<PersistableBundle>("tx.receipt")
        val RECEIPT_TOKEN = typedKey<String>("tx.receiptToken")
        val LOCALE = typedKey<String>("tx.locale")
    }

    override fun getMessageFlags(): Int = 0

    override fun toPayload(messageId: MessageId, requestId: PendingMessage?, info: ActionState<TransactionAction<*>>, data: Any?, protocol: ProtocolVersion): PersistableBundle {
        val bundle = PersistableBundle()
        // A request for a request id names the action's message; the action itself follows with the id.
        (data as? MessageId)?.let { bundle.putValue(Fields.MESSAGE_ID, it.identifier) }
        bundle.putValue(Fields.REQUEST_ID, requestId?.name)
        when (val action = info.action) {
            is PaymentTransaction -> {
                putAmount(bundle, action.amount)
                bundle.putValue(Fields.SCHEME, action.scheme?.id)
                bundle.putValue(Fields.POS_REFERENCE, action.posReferenceNumber)
                bundle.putValue(Fields.STORE_CARD, action.storeCard?.name)
                bundle.putValue(Fields.SURCHARGE, action.surcharge)
                putTipping(bundle, action.tipping)
            }
            is RefundTransaction -> {
                putAmount(bundle, action.amount)
                bundle.putValue(Fields.SCHEME, action.scheme?.id)
                bundle.putValue(Fields.POS_REFERENCE, action.posReferenceNumber)
            }
            is CancelTransaction -> putTransaction(bundle, action.requestId)
            // the amount the caller answered a loyalty token with replaces the one requested
            is LoyaltyTransaction -> {
                putAmount(bundle, data as? Amount ?: action.amount)
                bundle.putValue(Fields.SCHEME, action.scheme?.id)
                bundle.putValue(Fields.POS_REFERENCE, action.posReferenceNumber)
                putTipping(bundle, action.tipping)
            }
            is GetTransaction -> putTransaction(bundle, action.requestId)
            is GetReceipt -> putTransaction(bundle, action.requestId)
            is ProcessPendingTransaction -> putTransaction(bundle, action.requestId)
            is GetTransactions -> {
                bundle.putValue(Fields.BATCH_NUMBER, action.batchNumber)
                bundle.putValue(Fields.ENTITY, action.entity?.name)
                bundle.putValue(Fields.ORIGIN, action.origin?.name)
            }
        }
        return bundle
    }

    private fun putTransaction(bundle: PersistableBundle, requestId: String?) =
        bundle.putValue(Fields.TRANSACTION, PersistableBundle().also { it.putValue(Fields.REQUEST_ID, requestId) })

    private fun putTipping(bundle: PersistableBundle, tipping: Tipping?) {
        bundle.putValue(Fields.TIPPING, tipping?.name)
        bundle.putValue(Fields.EMPLOYEE_REFERENCE, tipping?.employeeReference)
        if (tipping !is TippingLocalOptions) return
        bundle.putValue(Fields.TIP_VARIANT, tipping.variant.name)
        bundle.putValue(Fields.HIGH_TIP, tipping.highTip)
        bundle.putValue(Fields.TIP_PERCENTAGES, tipping.percentages?.toDoubleArray())
    }

    private fun putAmount(bundle: PersistableBundle, amount: Amount?) {
        if (amount == null) return
        bundle.putValue(Fields.AMOUNT, amount.minor)
        bundle.putValue(Fields.CURRENCY, amount.currency.currencyCode)
    }

    /** The payload as the Renbeza app received it, as bytes. */
    fun readPayload(payload: PersistableBundle?, protocol: ProtocolVersion): ByteArray {
        val parcel = Parcel.obtain()
        try {
            parcel.writePersistableBundle(payload ?: PersistableBundle())
            return parcel.marshall()
        } finally {
            parcel.recycle()
        }
    }

    override fun encodeMessage(messageId: MessageId, requestId: PendingMessage?, action: TransactionAction<*>?, data: PersistableBundle?, failure: MetaFailure?, posData: PersistableBundle?, protocol: ProtocolVersion): Any? =
        data

    /**
     * A reply to a request for a request id yields the id; a reply to an action yields its
     * transaction (its receipt for [GetReceipt]), its list of transactions or batches, or the
     * loyalty token the Renbeza app asks an amount for. A failure the reply carried is raised instead.
     */
    override fun unmarshall(messageId: MessageId, requestId: PendingMessage?, action: Action<*>?, payload: PersistableBundle?, failure: MetaFailure?, posData: PersistableBundle?, protocol: ProtocolVersion): Any? {
        if (failure != null) throw failure.asFailureException()
        if (payload == null) return null
        if (messageId.identifier == MessageKind.REQUEST.identifier) return payload.getValue(Fields.REQUEST_ID)
        payload.getValue(Fields.LOYALTY_TOKEN)?.let { token ->
            return LoyaltyTokenImpl(token, parseScheme(payload.getValue(Fields.SCHEME_INFO), protocol, log) ?: Scheme.NO_SCHEME,
                payload.getValue(Fields.PARTIAL_PAN), parseAid(payload.getValue(Fields.AID), protocol, log))
        }
        payload.getValue(Fields.TRANSACTIONS)?.let { list -> return readList(list) { readTransaction(it, posData, protocol) } }
        payload.getValue(Fields.BATCHES)?.let { list -> return readList(list) { readBatch(it, protocol) } }
        val transaction = payload.getValue(Fields.TRANSACTION) ?: return null
        val record = readTransaction(transaction, posData, protocol)
        return if (action is GetReceipt) record.receipt else record
    }

    /** The entries of a list reply by index; one chunk of the whole when it names its chunk. */
    private fun <T> readList(data: PersistableBundle, read: (PersistableBundle) -> T): List<T> {
        val list = ArrayList<T>()
        while (true) list.add(read(data.getNestedBundle(list.size) ?: break))
        val count = data.getValue(ChunkKeys.count) ?: return list
        val start = data.getValue(ChunkKeys.start) ?: 0
        return ReadOnlyChunkList(list, ReadOnlyChunkList.Chunk(count, start, data.getValue(ChunkKeys.end) ?: (start + list.size),
            data.getValue(ChunkKeys.capped) ?: false, data.getValue(ChunkKeys.explicitEnd) ?: true))
    }

    private fun readBatch(data: PersistableBundle, protocol: ProtocolVersion): BatchRecord {
        val currency = data.getRequiredValue(Fields.CURRENCY, protocol)
        return BatchRecord(
            data.getRequiredValue(Fields.BATCH_NUMBER, protocol),
            batchTypeOf(data.getValue(Fields.BATCH_TYPE) ?: "D") ?: throw IllegalArgumentException("no batch type"),
            data.getRequiredValue(Fields.DATE, protocol),
            Amount(data.getRequiredValue(Fields.AMOUNT, protocol), currency),
            data.getValue(Fields.TIPS)?.let { Amount(it, currency) })
    }

    /** The receipt from the fields the Renbeza app printed, laid out by the template of its processor and aid. */
    private fun readReceipt(data: PersistableBundle?, requestId: String, entity: Entity, acquirer: RenbezaAcquirer, store: StoreImpl?,
                            scheme: Scheme, aid: String, state: TransactionState, posData: PersistableBundle?): ReceiptImpl? {
        if (data == null || store == null) return null
        val locale = data.getValue(Fields.LOCALE)?.let { Locale.forLanguageTag(it) } ?: Locale.getDefault()
        val fields = LocalisedFields(locale, state.toStatus())
        for (name in data.keySet()) (data.get(name) as? String)?.let { if (name != Fields.LOCALE.key && name != Fields.RECEIPT_TOKEN.key) fields.putNamed(name, null, it) }
        val templateId = MetaKey(acquirer.processor.name, aid, locale)
        return ReceiptImpl(requestId, entity, acquirer, store, scheme, ReceiptTokenImpl(data.getValue(Fields.RECEIPT_TOKEN) ?: requestId, scheme),
            fields, templateId, TemplateResolver().findTemplate(templateId), posData)
    }

    private fun readTransaction(data: PersistableBundle, posData: PersistableBundle?, protocol: ProtocolVersion): TransactionRecord {
        val constants = ConstantResolver.instance
        val terminalId = data.getRequiredValue(Fields.TERMINAL_ID, protocol)
        val state = constants.resolve(TransactionState::class.java, data.getRequiredValue(Fields.STATE, protocol))
        val entity = data.getValue(Fields.ENTITY)?.let { Entity.valueOf(it) } ?: Entity.RENBEZA
        val acquirer = parseAcquirer(data.getValue(Fields.ACQUIRER), terminalId, protocol, log) ?: throw IllegalArgumentException("no acquirer")
        val requestId = data.getRequiredValue(Fields.REQUEST_ID, protocol)
        val store = parseStore(data.getValue(Fields.STORE), protocol, log)
        val aid = parseAid(data.getValue(Fields.AID), protocol, log) ?: throw IllegalArgumentException("no aid")
        val scheme = parseScheme(data.getValue(Fields.SCHEME_INFO), protocol, log) ?: Scheme.NO_SCHEME
        return TransactionRecord(
            client.clientOptions.integrator.id,
            entity,
            acquirer,
            requestId,
            data.getValue(Fields.POS_REFERENCE).orEmpty(),
            terminalId,
            data.getValue(Fields.BATCH_NUMBER).orEmpty(),
            batchTypeOf(data.getValue(Fields.BATCH_TYPE) ?: "D") ?: throw IllegalArgumentException("no batch type"),
            data.getValue(Fields.AUDIT_NUMBER).orEmpty(),
            data.getValue(Fields.STORE_ID) ?: 0L,
            data.getValue(Fields.ACQUIRER_STORE_ID).orEmpty(),
            store,
            aid,
            data.getValue(Fields.PARTIAL_PAN).orEmpty(),
            data.getValue(Fields.PAR).orEmpty(),
            data.getValue(Fields.DATE) ?: System.currentTimeMillis(),
            null, null, null, null,
            scheme,
            constants.resolve(TransactionType::class.java, data.getRequiredValue(Fields.TYPE, protocol)),
            state,
            Amount(data.getRequiredValue(Fields.AMOUNT, protocol), data.getRequiredValue(Fields.CURRENCY, protocol)),
            null,
            data.getValue(Fields.TIPS)?.let { TipRecord(Amount(it, data.getRequiredValue(Fields.CURRENCY, protocol)), data.getValue(Fields.EMPLOYEE_REFERENCE)) },
            constants.resolve(TransactionCvm::class.java, data.getValue(Fields.CVM) ?: "NONE"),
            readReceipt(data.getValue(Fields.RECEIPT), requestId, entity, acquirer, store, scheme, aid.aid, state, posData),
            posData,
            parseLocalizedMessage(data.getValue(Fields.MESSAGE), protocol) ?: LocalizedMessage(state.name, state.name, Locale.getDefault(), "transaction"))
    }

    override fun toString(): String = describe("TransactionMarshaller")
}
