/*
 * Converts config actions and their replies between typed objects and PersistableBundle payloads
 * for the client's message channel. On the way out, toPayload first writes the action's own
 * parameters through encodeConfigAction, then adds fields chosen by the message id from the extra
 * data object, while encodeMessage passes data through untouched. On the way in, unmarshall throws
 * a failure the reply carried, except for the two acknowledgement codes, then decodeResponse picks
 * a reader by message id and leaves the rest to decodeAction, which picks by action type. Several
 * readers fall back to the capabilities held by ClientConnector through loadCapabilities, so store
 * and key decoding depend on that state being present. Most encoders write into the caller's
 * bundle and return null only when their input was null.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.meta.connect.parseStore

import android.os.PersistableBundle

import io.renbeza.client.Action
import io.renbeza.client.RenbezaKey
import io.renbeza.client.RenbezaKeyType
import io.renbeza.client.Tier
import io.renbeza.client.config.ConfigAction
import io.renbeza.client.config.ConfigureAtRenbeza
import io.renbeza.client.config.ConfigureRenbeza
import io.renbeza.client.config.GetCapabilities
import io.renbeza.client.config.GetRuntime
import io.renbeza.client.config.GetRenbezaKey
import io.renbeza.client.config.GetStore
import io.renbeza.client.config.GetStores
import io.renbeza.client.config.LaunchRenbeza
import io.renbeza.client.config.LoginAtRenbeza
import io.renbeza.client.config.LoginRenbeza
import io.renbeza.client.domain.EncryptedPassword
import io.renbeza.client.domain.LateEncryptedPassword
import io.renbeza.client.domain.RenbezaCredentials
import io.renbeza.client.domain.Store
import io.renbeza.client.domain.UsernamePassword
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.codec.ActionCodes
import io.renbeza.client.meta.codec.Keys
import io.renbeza.client.meta.codec.Keys.Config.ChunkKeys
import io.renbeza.client.meta.codec.Keys.Config.LoginKeys
import io.renbeza.client.meta.codec.Keys.Config.MessageIdKeys
import io.renbeza.client.meta.codec.Keys.Config.RenbezaKeyKeys
import io.renbeza.client.meta.codec.Keys.Config.StoreKeys
import io.renbeza.client.meta.codec.Keys.Messages.TransactionKeys
import io.renbeza.client.meta.connect.ClientConnector
import io.renbeza.client.meta.connect.ConstantResolver
import io.renbeza.client.meta.connect.MessageMarshaller
import io.renbeza.client.meta.dispatch.ActionState
import io.renbeza.client.meta.dispatch.ClientCapabilities
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.RsaKey
import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.copyRandomChars
import io.renbeza.client.meta.process.copyRandomInts
import io.renbeza.client.meta.protocol.ChunkState
import io.renbeza.client.meta.protocol.InvalidMessageException
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.ReadOnlyChunkList
import io.renbeza.client.meta.protocol.PendingMessage
import io.renbeza.client.meta.protocol.packFlags
import io.renbeza.client.meta.protocol.getIdString
import io.renbeza.client.meta.protocol.getIdString
import io.renbeza.client.meta.protocol.getNestedBundle
import io.renbeza.client.meta.protocol.getRequiredValue
import io.renbeza.client.meta.protocol.getTypedValue
import io.renbeza.client.meta.protocol.getValue
import io.renbeza.client.meta.protocol.packFlags
import io.renbeza.client.meta.protocol.putValue
import io.renbeza.client.meta.protocol.writeTransaction

import java.util.ArrayList

/**
 * Keeps no state beyond client and log; client is only touched in loadCapabilities, and log is
 * handed to parseStore and used for readLoginState's error report.
 */
internal class Marshaller(
    override val client: RenbezaClient,
    override val log: Logger
) : MessageMarshaller<ConfigAction<*>> {

    override fun getMessageFlags(): Int = 20

    /**
     * Returns data as given and ignores every other argument, so the outgoing payload is shaped
     * only in toPayload.
     */
    override fun encodeMessage(messageId: MessageId, requestId: PendingMessage?, action: ConfigAction<*>?, data: PersistableBundle?, failure: MetaFailure?, posData: PersistableBundle?, protocol: ProtocolVersion): Any? =
        data

    override fun toPayload(
        messageId: MessageId,
        requestId: PendingMessage?,
        info: ActionState<ConfigAction<*>>,
        data: Any?,
        protocol: ProtocolVersion
    ): PersistableBundle {

        val bundle = PersistableBundle()

        // Action parameters are written before the message-specific fields below, so for a key
        // both steps write, the later putValue call runs last.
        @Suppress("UNCHECKED_CAST")
        encodeConfigAction(info, bundle, protocol)

        val codes = ActionCodes

        when (messageId) {
            // For the two store codes the extra data decides the layout: a PendingMessage is
            // written as transaction fields, and anything else is tried as a StoreImpl; if it is
            // neither, encodeStore receives null and nothing more is written.
            codes.getStoresCode(), codes.configureRenbezaStores -> {
                val request = data as? PendingMessage
                if (request != null) {
                    bundle.putValue(TransactionKeys.requestId, request.identifier)
                    bundle.putValue(TransactionKeys.messageIdentifier, request.messageId?.let(::packFlags))
                    bundle.putValue(TransactionKeys.idString, request.getIdString())
                    bundle.putValue(TransactionKeys.uuid, request.uuidText)
                    bundle.putValue(TransactionKeys.requestCode, request.requestCode)
                    bundle.putValue(TransactionKeys.flags, writeTransaction(request, protocol))
                    bundle.putValue(TransactionKeys.retry, request.retry)
                    bundle.putValue(TransactionKeys.created, request.created)
                } else {
                    encodeStore(data as? StoreImpl, bundle, protocol)
                }
            }
            // The as? casts treat data of the wrong type like null, so, for example, a Long pin
            // writes no pin entry.
            codes.getStoreCode() -> encodePin(data as? Int, bundle, protocol)
            codes.getPairCode() -> encodeCredentials(data as? RenbezaCredentials, bundle, protocol)
            codes.getMessageTextCode(), codes.getMessageCode() ->
                encodeMessageId(data as? MessageId, bundle, protocol)
            // Unlike the other branches this always writes Keys.Config.value, falling back to
            // false when data is null.
            codes.getAckCode(), codes.getDefaultCode() -> encodeAck(data, bundle, protocol)
            else -> Unit
        }

        return bundle

    }

    fun encodeConfigAction(
        info: ActionState<ConfigAction<*>>,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ) {
        // The result of the when is discarded, because each branch only writes into data. The
        // elvis chains let the first non-null input win: a GetStore with acquirerStoreId "A1" and
        // storeId 7 writes only the acquirer id, and a GetStores with a query never writes linked.
        // A null action or any unlisted type raises failure 310/100, which names the action and
        // its class.
        when (val action = info.action) {
            is GetCapabilities, is GetRuntime -> Unit
            is LaunchRenbeza -> encodeLaunchAction(action.action, data, protocol)
            is ConfigureRenbeza -> encodeQuery(action.query, data, protocol)
            is ConfigureAtRenbeza -> encodeQuery(action.query, data, protocol)
            is GetStore -> encodeAcquirerStoreId(action.acquirerStoreId, data, protocol)
                ?: encodeStoreId(action.storeId, data, protocol)
            is GetStores -> encodeQuery(action.query, data, protocol)
                ?: encodeLinked(action.linked, data, protocol)
            is LoginRenbeza -> encodeForce(action.force, data, protocol)
            is LoginAtRenbeza -> encodeForce(action.force, data, protocol)
            is GetRenbezaKey -> encodeKeyType(action.type, data, protocol)
            else -> MetaFailure(
                code = 310,
                detailedCode = 100,
                message = "!marshall: $action (${action?.let { it::class.qualifiedName }})"
            ).raiseFailureException(null)
        }
    }

    /**
     * action is cast with as, so a null action or one that is not a ConfigAction makes the cast
     * throw before any decoding.
     */
    override fun unmarshall(
        messageId: MessageId,
        requestId: PendingMessage?,
        action: Action<*>?,
        data: PersistableBundle?,
        failure: MetaFailure?,
        posData: PersistableBundle?,
        protocol: ProtocolVersion
    ): Any? =
        // a failure the reply carried fails the request; only the acknowledgements hand it on as their value
        failure?.takeIf { messageId != ActionCodes.getAckCode() && messageId != ActionCodes.getDefaultCode() }?.let { throw it.asFailureException() } ?:
        decodeResponse(
            messageId,
            requestId,
            action as ConfigAction<*>,
            data,
            failure,
            posData,
            protocol
        )

    /**
     * The message id is matched first; codes not listed here, and the default code without a
     * failure, are decoded by action type in decodeAction.
     */
    fun decodeResponse(
        messageId: MessageId,
        requestId: PendingMessage?,
        action: ConfigAction<*>,
        data: PersistableBundle?,
        failure: MetaFailure?,
        posData: PersistableBundle?,
        protocol: ProtocolVersion
    ): Any? {

        val codes = ActionCodes

        return when (messageId) {

            // Null data yields null, not a default string.
            codes.getMessageTextCode() -> data?.let {
                it.getValue<String>(TransactionKeys.idString)
            }

            // Login state is read first and tolerates empty data, but readRenbezaKey throws
            // InvalidMessageException on null or empty data, so a pair response without data fails
            // as a whole.
            codes.getPairCode() -> Pair(
                readLoginState(data, protocol),
                readRenbezaKey(data, protocol)
            )

            codes.getStoresCode(), codes.configureRenbezaStores -> readStores(data, protocol)

            codes.getStoreCode() -> parseStore(data, protocol, log)

            // A failure takes the place of the payload as the result; otherwise the raw
            // Keys.Config.value entry is returned, whatever its type.
            codes.getAckCode() -> failure ?: data?.let {
                it.getValue<Any>(Keys.Config.value)
            }

            codes.getDefaultCode() -> failure ?: decodeAction(action, protocol, data)

            else -> decodeAction(action, protocol, data)

        }

    }

    /**
     * Chooses the reader by action type; used for the default code and for any message id
     * decodeResponse does not list.
     */
    fun decodeAction(
        action: ConfigAction<*>,
        protocol: ProtocolVersion,
        data: PersistableBundle?
    ): Any? {

        // Launch and login results are true only when Keys.Config.value equals Boolean true; a
        // missing value, false, 1 or the text "true" all give false.
        return when (action) {

            is GetStores -> readStores(data, protocol)

            is GetStore -> parseStore(data, protocol, log)
                ?: if (action.acquirerStoreId != null || action.storeId != null) {
                    // When the reply holds no readable store, a lookup by a specific id yields
                    // null, while a GetStore with neither id falls back to the capabilities'
                    // store: storeId 7 with an empty reply gives null, but a bare GetStore gives
                    // the current store.
                    null
                } else {
                    loadCapabilities()?.store
                }

            is ConfigureRenbeza, is ConfigureAtRenbeza ->
                parseStore(data, protocol, log) ?: loadCapabilities()?.store

            is GetCapabilities -> loadCapabilities()

            is GetRenbezaKey -> readRenbezaKey(data, protocol)

            is LaunchRenbeza, is LoginRenbeza, is LoginAtRenbeza ->
                data != null && data.getValue<Any>(Keys.Config.value) == true

            is GetRuntime -> {
                // Only an Array value yields entries. Any other type, or a missing value, ends in
                // emptyList().
                val values = (if (data != null) data.getValue<Any>(Keys.Config.value) else null) as? Array<*>
                val list = values?.let { array ->
                    ArrayList<String>(array.size).apply {
                        // Entries that cannot be read are skipped.
                        for (index in 0 until array.size) {
                            try {
                                // A null element does not throw here, since Kotlin's toString on
                                // null gives the text "null", so it is added as that string.
                                add(array[index].toString())
                            } catch (e: Throwable) {
                            }
                        }
                    }.takeIf { it.isNotEmpty() }
                }
                // An array whose entries were all skipped also ends here as emptyList(), through
                // the takeIf above.
                list ?: emptyList<String>()
            }

            else -> MetaFailure(
                code = 310,
                detailedCode = 100,
                message = "!unmarshall: $action (${action::class.qualifiedName})"
            ).raiseFailureException(null)

        }
    }

    // Each encoder writes into [data]; the returned bundle only marks that a value was present.
    fun encodeMessageId(
        messageId: MessageId?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle? {

        return messageId?.let {

            PersistableBundle().apply {

                // Both entries come from the same MessageId, and nothing is written when messageId
                // is null.
                data.putValue(MessageIdKeys.identifier, it.identifier)
                data.putValue(MessageIdKeys.module, it.module)

            }

        }

    }

    fun encodeStoreId(
        storeId: Long?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle? {

        return storeId?.let {

            PersistableBundle().apply {

                // The id is sent as decimal text, e.g. 42L becomes "42"; encodeStore uses the same
                // form for StoreKeys.storeId.
                data.putValue(StoreKeys.storeId, it.toString())

            }

        }

    }

    fun encodeLinked(
        linked: Boolean?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle? {

        return linked?.let {

            PersistableBundle().apply {

                data.putValue(StoreKeys.linked, it)

            }

        }

    }

    fun encodeQuery(
        query: String?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle? {

        return query?.let {

            PersistableBundle().apply {

                data.putValue(StoreKeys.query, it)

            }

        }

    }

    fun encodeForce(
        force: Boolean,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle {

        val bundle = PersistableBundle()

        // Written even when force is false, and the empty bundle is returned in every case, so a
        // login action always carries LoginKeys.force.
        data.putValue(LoginKeys.force, force)

        return bundle

    }

    fun encodeKeyType(
        type: RenbezaKeyType?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle? {

        return type?.let {

            PersistableBundle().apply {

                // The type is sent as its toString() text; readRenbezaKey turns that text back
                // into a RenbezaKeyType through ConstantResolver.
                data.putValue(RenbezaKeyKeys.type, it.toString())

            }

        }

    }

    fun encodeCredentials(
        credentials: RenbezaCredentials?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle? {

        // A UsernamePassword whose password is a LateEncryptedPassword is refused with local-tier
        // failure 310/40 before any credential field is written.
        if (credentials is UsernamePassword && credentials.password is LateEncryptedPassword) {
            MetaFailure(code = 310, detailedCode = 40, tier = Tier.LOCAL).raiseFailureException(null)
        }

        return credentials?.let {

            PersistableBundle().apply {

                // Credentials of any other type give a non-null but empty result and write nothing
                // into data.
                if (it is UsernamePassword) {
                    data.putValue(LoginKeys.username, copyRandomChars(it.username, true))
                    data.putValue(LoginKeys.password, copyRandomInts(it.password.password, true))
                    data.putValue(LoginKeys.unlockToken, it.unlockToken?.let { token -> copyRandomChars(token, true) })
                    // Only an EncryptedPassword supplies a key name; for any other password the
                    // name entry is given null.
                    data.putValue(RenbezaKeyKeys.name, (it.password as? EncryptedPassword)?.name)
                }

            }

        }

    }

    fun encodeStore(
        store: StoreImpl?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle? {

        return store?.let {

            PersistableBundle().apply {

                // The store id goes out as text and the country as its alpha2 code; timeZone is
                // optional, so its id may be null.
                data.putValue(StoreKeys.storeId, it.id.toString())
                data.putValue(StoreKeys.acquirerStoreId, it.acquirerStoreId)
                data.putValue(StoreKeys.name, it.name)
                data.putValue(StoreKeys.address, it.address)
                data.putValue(StoreKeys.zip, it.zip)
                data.putValue(StoreKeys.city, it.city)
                data.putValue(StoreKeys.country, it.country.alpha2)
                data.putValue(StoreKeys.phone, it.phone)
                data.putValue(StoreKeys.businessRegistrationNumber, it.businessRegistrationNumber)
                data.putValue(StoreKeys.requirePin, it.requirePin)
                data.putValue(StoreKeys.timeZoneId, it.timeZone?.id)

            }

        }

    }

    fun encodePin(
        pin: Int?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle? {

        return pin?.let {

            PersistableBundle().apply {

                data.putValue(StoreKeys.pin, it)

            }

        }

    }

    fun encodeAcquirerStoreId(
        acquirerStoreId: String?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle? {

        return acquirerStoreId?.let {

            PersistableBundle().apply {

                data.putValue(StoreKeys.acquirerStoreId, it)

            }

        }

    }

    fun encodeAck(
        ack: Any?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle {

        // A null ack is written as false, so the value key is never left out.
        val value = ack ?: false

        return PersistableBundle().apply {

            data.putValue(Keys.Config.value, value)

        }

    }

    fun encodeLaunchAction(
        action: String?,
        data: PersistableBundle,
        protocol: ProtocolVersion
    ): PersistableBundle? {

        return action?.let {

            PersistableBundle().apply {

                // Shares Keys.Config.value with acknowledgements and with the boolean launch and
                // login replies.
                data.putValue(Keys.Config.value, it)

            }

        }

    }

    fun readLoginState(
        data: PersistableBundle?,
        protocol: ProtocolVersion
    ): LoginRenbeza.State {

        // Null or empty data means no state was reported and maps to ENTER_CREDENTIALS through the
        // fallback below.
        val state = if (data == null || data.isEmpty()) {
            null
        } else {
            try {
                // Matching compares with Int constants by equality, so a Long 0, the text "0" or a
                // null value all land in INCOMPLETE.
                when (data.getValue<Any>(Keys.Config.value)) {
                    0 -> LoginRenbeza.State.ENTER_CREDENTIALS
                    1 -> LoginRenbeza.State.INVALID_CREDENTIALS
                    2 -> LoginRenbeza.State.RENBEZA_LOCKED
                    else -> LoginRenbeza.State.INCOMPLETE
                }
            } catch (cause: Throwable) {
                // A read that throws is logged at level 6 with the bundle and the cause, then
                // treated as no state.
                log?.log(
                    6,
                    cause,
                    "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s",
                    data, cause
                )
                null
            }
        }

        return state ?: LoginRenbeza.State.ENTER_CREDENTIALS

    }

    fun readRenbezaKey(
        data: PersistableBundle?,
        protocol: ProtocolVersion
    ): RenbezaKey {

        // Unlike readLoginState, empty data is an error here, which is why a pair reply without
        // data fails as a whole.
        if (data == null || data.isEmpty()) {
            throw InvalidMessageException(protocol, data, null, null)
        }

        val key = try {
            // Without capabilities or their descriptor the let yields null and the method throws
            // below; every field is required, and any read failure is wrapped as the cause.
            loadCapabilities()?.descriptor?.let { info ->

                RsaKey(
                    ConstantResolver.instance.resolve(
                        RenbezaKeyType::class.java,
                        data.getRequiredValue<String>(RenbezaKeyKeys.type, protocol)
                    ),
                    data.getRequiredValue<String>(RenbezaKeyKeys.name, protocol),
                    info,
                    data.getRequiredValue<Number>(RenbezaKeyKeys.expires, protocol).toLong(),
                    data.getRequiredValue<ByteArray>(RenbezaKeyKeys.key, protocol)
                )

            }
        } catch (cause: Throwable) {
            throw InvalidMessageException(protocol, data, null, cause)
        }

        return key ?: throw InvalidMessageException(protocol, data, null, null)

    }

    fun readStores(
        data: PersistableBundle?,
        protocol: ProtocolVersion
    ): List<Store> {

        // size takes the "s" entry when present, else the bundle's own entry count, and is clamped
        // to 0..bundle.size(): "s"=10 with 4 entries gives 4, and "s"=-2 gives 0. Without "s" the
        // count includes non-store keys such as the chunk fields, so some indices find no store.
        val stores: List<Store>? = data?.let { bundle ->

            val size = (bundle.getTypedValue("s", Int::class.java) ?: bundle.size()).coerceIn(0, bundle.size())

            // Chunk metadata exists only when a count is present; start defaults to 0, capped to
            // false and increasing to true.
            val chunk = bundle.getValue<Int>(ChunkKeys.count)?.let { count ->
                val start = bundle.getValue<Int>(ChunkKeys.start) ?: 0
                val end = bundle.getValue<Int>(ChunkKeys.end)
                // Without an explicit flag, the end counts as reached when start is at or past
                // end: start 20 with end 20 gives true, while start 0 with end 20, or no end,
                // gives false.
                val explicitEnd = bundle.getValue<Boolean>(ChunkKeys.explicitEnd)
                    ?: (end != null && start >= end)
                val capped = bundle.getValue<Boolean>(ChunkKeys.capped) ?: false
                val increasing = bundle.getValue<Boolean>(ChunkKeys.increasing) ?: true
                val state = bundle.getValue<Int>(ChunkKeys.state)?.let { ordinal ->
                    try {
                        // An ordinal out of range, negative ones included, leaves the state null
                        // instead of failing the whole list.
                        ChunkState.values()[ordinal]
                    } catch (e: Exception) {
                        null
                    }
                }
                ReadOnlyChunkList.Chunk(count, start, end, capped, explicitEnd, state, increasing)
            }

            val list = ArrayList<Store>(size)

            // Entries that cannot be read are skipped.
            for (index in 0 until size) {
                try {
                    // A failing index is caught and skipped, and a null result from parseStore is
                    // not added either.
                    parseStore(bundle.getNestedBundle(index), protocol, log)?.let { list.add(it) }
                } catch (e: Throwable) {
                }
            }

            // A chunked response is returned even when it holds no stores. An unchunked empty list
            // becomes null, so the caller gets emptyList().
            if (chunk != null) ReadOnlyChunkList(list, chunk) else list.takeIf { it.isNotEmpty() }

        }

        return stores ?: emptyList()

    }

    /**
     * Reads client.clientManager and discards the value, then returns
     * ClientConnector.capabilitiesSafe, which may be null; decodeAction then yields null and
     * readRenbezaKey throws.
     */
    fun loadCapabilities(): ClientCapabilities? {
        client.clientManager
        return ClientConnector.capabilitiesSafe
    }

}
