/*
 * Describes how each kind of client action is dispatched: the module and message it maps to, its
 * ordered parameters, result shape, time limits, callback messages and privilege rules. Three
 * secondary constructors map convenience, transaction-style and config-style arguments onto the
 * primary constructor, which rejects a descriptor that has neither a message id nor a resolver.
 * The internal flag, the background flag and the non-null parameter list are computed once at
 * construction from the action class and the given parameters. The callback map and the
 * description string are built lazily on first access. Descriptors compare equal by action class
 * alone, and nested factories build the Parameter and ChunkOptions values the constructors take.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.MustRemainInBackground
import io.renbeza.client.Privileges
import io.renbeza.client.ProcessingAction
import io.renbeza.client.transaction.TransactionAction
import io.renbeza.client.meta.codec.ActionCodes
import io.renbeza.client.meta.codec.Defaults
import io.renbeza.client.meta.process.AppVersion
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.ProtocolVersion
import kotlin.math.abs

/**
 * Describes one action type: its module, message id or resolver, up to six parameters, result
 * options and privileges. When timeout is null, durationLimit defaults to half of 30000, i.e.
 * 15000; otherwise it is half the given timeout. The secondary constructor takes moduleId from
 * messageId.module.
 */
class ActionDescriptor<A : Action<*>>(
    val moduleId: Int,
    val actionType: Class<out A>,
    internal: Boolean,
    val messageId: MessageId? = null,
    val messageIdResolver: MessageIdResolver? = null,
    val readOnly: Boolean = true,
    val authenticated: Boolean? = true,
    val configured: Boolean = TransactionAction::class.java.isAssignableFrom(actionType) && !readOnly,
    param1: Parameter? = null,
    param2: Parameter? = null,
    param3: Parameter? = null,
    param4: Parameter? = null,
    param5: Parameter? = null,
    param6: Parameter? = null,
    val result: ChunkOptions = ChunkOptions.create(),
    val timeout: Long?,
    val durationLimit: Long = (timeout ?: 30000L) / 2,
    callback: Array<Pair<MessageId, Any?>> = emptyArray(),
    val privileges: PrivilegeExpression,
    val privilegesResolver: ((ActionState<A>, PrivilegeExpression) -> PrivilegeExpression?)? = null,
    val onResult: ((RequestImpl) -> Unit)? = null,
    val options: ((RequestOptionsImpl) -> Unit)? = null,
    val transform: ((Nothing) -> Any?)? = null,
    val validator: ((Nothing?) -> Boolean)? = null,
    val repeatable: Boolean = true,
) {

    init {
        // Having both a fixed id and a resolver is allowed; only having neither is rejected. The
        // config form can reach this with both left null, because there both are optional.
        if (messageId == null && messageIdResolver == null) {
            throw IllegalArgumentException("!message id", null).withStackTrace()
        }
    }

    /** Convenience constructor. */
    constructor(
        actionType: Class<out A>,
        internal: Boolean,
        messageId: MessageId,
        readOnly: Boolean = true,
        authenticated: Boolean? = true,
        configured: Boolean = TransactionAction::class.java.isAssignableFrom(actionType) && !readOnly,
        param1: Parameter? = null,
        param2: Parameter? = null,
        param3: Parameter? = null,
        param4: Parameter? = null,
        param5: Parameter? = null,
        param6: Parameter? = null,
        result: ChunkOptions = ChunkOptions.create(),
        timeout: Long?,
        durationLimit: Long = (timeout ?: 30000L) / 2,
        callback: Array<Pair<MessageId, Any?>> = emptyArray(),
        privileges: PrivilegeExpression,
        privilegesResolver: ((ActionState<A>, PrivilegeExpression) -> PrivilegeExpression?)? = null,
        onResult: ((RequestImpl) -> Unit)? = null,
        options: ((RequestOptionsImpl) -> Unit)? = null
    ) : this(messageId.module, actionType, internal, messageId, null,
        readOnly, authenticated, configured,
        param1, param2, param3, param4, param5, param6,
        result, timeout, durationLimit, callback,
        privileges,
        privilegesResolver,
        onResult,
        options
    )

    /**
     * The transaction form: up to six parameters by their role, a minimum timeout a caller may not
     * go below, callback messages with their parameters, a privileges hook and an options hook.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        type: Class<*>,
        isRemote: Boolean,
        messageId: MessageId,
        isRemoteOnly: Boolean,
        requestPrivileges: PrivilegeExpression,
        primary: Parameter? = null,
        secondary: Parameter? = null,
        reference: Parameter? = null,
        storeCard: Parameter? = null,
        surcharge: Parameter? = null,
        tipping: Parameter? = null,
        chunkOptions: ChunkOptions = ChunkOptions.create(),
        timeout: Long?,
        minTimeout: Long? = null,
        params: Array<Pair<MessageId, Any?>> = emptyArray(),
        requestHook: ((ActionState<A>, PrivilegeExpression) -> PrivilegeExpression?)? = null,
        resultHook: ((RequestOptionsImpl) -> Unit)? = null,
    ) : this(messageId.module, type as Class<out A>, isRemote, messageId, null, isRemoteOnly,
        param1 = primary, param2 = secondary, param3 = reference, param4 = storeCard, param5 = surcharge, param6 = tipping,
        result = chunkOptions, timeout = timeout, durationLimit = minTimeout ?: ((timeout ?: 30000L) / 2), callback = params,
        privileges = requestPrivileges, privilegesResolver = requestHook, options = resultHook)

    /**
     * The config form: a fixed message id or a resolver, the request and response parameters,
     * callback messages, whether a connected Renbeza app is needed, and a transform and a
     * validator of the result.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        type: Class<*>,
        internal: Boolean,
        privileges: PrivilegeExpression,
        options: ChunkOptions,
        timeout: Long?,
        connected: Boolean?,
        messageId: MessageId? = null,
        messages: MessageIdResolver? = null,
        request: Parameter? = null,
        response: Parameter? = null,
        subMessages: Array<Pair<MessageId, Any?>> = emptyArray(),
        repeatable: Boolean = true,
        retry: Int? = null,
        transform: ((Nothing) -> Any?)? = null,
        validator: ((Nothing?) -> Boolean)? = null,
    ) : this(messageId?.module ?: ActionCodes.MODULE, type as Class<out A>, internal, messageId, messages,
        authenticated = connected, param1 = request, param2 = response, result = options, timeout = timeout,
        callback = subMessages, privileges = privileges, transform = transform, validator = validator,
        repeatable = repeatable)

    /**
     * Same list as parameters: the non-null param1 through param6 in argument order, not sorted by
     * ordinal.
     */
    val params: List<Parameter> get() = parameters

    /** Actions that need no connected Renbeza app. */
    val isOffline: Boolean get() = authenticated == false

    /**
     * Reads the flag fixed at construction from whether the action class implements
     * MustRemainInBackground.
     */
    val isMustRemainInBackground: Boolean get() = mustRemainInBackground

    /**
     * Returns the raw timeout, which may be null. durationLimit is derived separately. In the
     * transaction form minTimeout wins when given: timeout 60000 with minTimeout null gives 30000,
     * minTimeout 45000 gives 45000, and a null timeout with no minTimeout gives 15000.
     */
    fun timeout(): Long? = timeout

    fun resultSpec(): ChunkOptions = result

    /**
     * Returns actionType itself; the transaction and config forms get it through an unchecked cast
     * of a Class<*>, so nothing checks it against A at runtime.
     */
    fun resultClass(): Class<out A> = actionType

    /**
     * True when the internal argument is set or the action class implements FailureAwareAction.
     * The transaction form passes its isRemote argument in as internal.
     */
    val isInternal: Boolean = internal || FailureAwareAction::class.java.isAssignableFrom(actionType)

    val mustRemainInBackground: Boolean = MustRemainInBackground::class.java.isAssignableFrom(actionType)

    /**
     * listOfNotNull drops the gaps but keeps argument order. With only param1 and param3 given,
     * the list has two entries at positions 0 and 1, and paramCount is 2.
     */
    val parameters: List<Parameter> = listOfNotNull(param1, param2, param3, param4, param5, param6)

    val paramCount: Int = parameters.size

    /**
     * toMap keeps the last value when the callback array repeats a message id. The map is built
     * once on first access.
     */
    val callbacks: Map<MessageId, Any?> by lazy {
        callback.toMap().toMutableMap().apply {
            // Processing actions also get both default message ids of this module, mapped to false.
            if (ProcessingAction::class.java.isAssignableFrom(actionType)) {
                val kind = Defaults
                // The copies carry this descriptor's moduleId and replace any caller-given entry
                // for the same id, so for processing actions these two ids always end up mapped to
                // false.
                put(kind.firstId.copy(module = moduleId), false)
                put(kind.secondId.copy(module = moduleId), false)
            }
        }
    }

    /**
     * Types default to 0, so findParameter(0) returns the first parameter built without a type. It
     * returns null when no parameter matches.
     */
    fun findParameter(type: Int): Parameter? = parameters.find { it.type == type }

    /**
     * Only actionType takes part. Two descriptors for the same class but with different messages,
     * parameters or timeouts are equal, and hashCode below agrees with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is ActionDescriptor<*>) return false
        if (other === this) return true
        return actionType == other.actionType
    }

    override fun hashCode(): Int = actionType.hashCode()

    /**
     * Computed on first use. With no messageId, a single primary(true) parameter and the default
     * result, the text is "[1-0:true]: false"; a messageId adds its own text and ": " in front.
     */
    val description: String by lazy(LazyThreadSafetyMode.NONE) {
        val prefix = messageId?.let { "$it: " } ?: ""
        "${prefix}${parameters}: ${result}"
    }

    override fun toString(): String = description

    /**
     * The ordinal places a parameter: 1 to 6 for positional slots, 0 for callback messages and -1
     * for parameters from createWithDone and createWithDoneFlag. The done predicate gets the
     * request and a value, and it answers false unless a factory supplies one.
     */
    class Parameter(val ordinal: Int,
                    type: Int? = null,
                    val nullable: Boolean = true,
                    val chunkable: Boolean = false,
                    val done: (RequestImpl, v: Any?) -> Boolean = { _, _ -> false },
                    val size: Int? = null,
                    val privileges: PrivilegeExpression? = null,
                    val version: AppVersion? = null,
                    val protocol: ProtocolVersion? = null
    ) {

        val type: Int = type ?: 0

        init {
            // Only the upper bound is checked, so 0 and negative ordinals pass. The -1 factories
            // below rely on this.
            if (ordinal > 6) {
                throw IllegalArgumentException("$ordinal > 6", null).withStackTrace()
            }
        }

        override fun toString(): String {
            // Ordinals of 0 or less print with a tilde and their absolute value. Ordinal -1, type
            // 0, not nullable, size 8 gives "~1-0:false:<=8", and ordinal 3, type 2, nullable and
            // chunkable gives "3-2:true:?". The suffixes always come in this fixed order.
            var s = if (ordinal > 0) "$ordinal" else "~${abs(ordinal)}"
            s += "-$type:$nullable"
            if (chunkable) s += ":?"
            if (size != null) s += ":<=$size"
            if (version != null) s += ":$version"
            if (protocol != null) s += ":$protocol"
            if (privileges != null) s += ":$privileges"
            return s
        }

        val isNullable: Boolean get() = nullable

        val isChunkable: Boolean get() = chunkable

        companion object ParameterFactory {
            fun primary(nullable: Boolean = true, type: Int? = null) = Parameter(ORDINAL_1, type, nullable)

            fun secondary(nullable: Boolean = true, type: Int? = null) = Parameter(ORDINAL_2, type, nullable)

            fun reference(nullable: Boolean = true, type: Int? = null, size: Int? = null) = Parameter(ORDINAL_3, type, nullable, size = size)

            /**
             * No type is given, so type becomes 0. The optional privilege is turned into an
             * expression by PrivilegeExpressions.toExpressionOrNull.
             */
            fun storeCard(nullable: Boolean, privilege: Privileges? = null, since: AppVersion? = null) =
                Parameter(ORDINAL_4, null, nullable, privileges = PrivilegeExpressions.toExpressionOrNull(privilege), version = since)

            fun surcharge(nullable: Boolean, since: AppVersion? = null) = Parameter(ORDINAL_5, null, nullable, version = since)

            /**
             * Uses ordinal 6, the highest the init check accepts; there is no ORDINAL_6 constant,
             * and createLevel6 also writes 6 directly.
             */
            fun tipping(nullable: Boolean, since: AppVersion? = null) = Parameter(6, null, nullable, version = since)

            /**
             * chunkable becomes true whenever a set is passed, even an empty one. The set's
             * contents are not stored.
             */
            fun request(nullable: Boolean, type: Int? = null, size: Int? = null, messageIds: Set<MessageId>? = null) =
                Parameter(ORDINAL_1, type, nullable, chunkable = messageIds != null, size = size)

            fun response(nullable: Boolean, messageIds: Set<MessageId>? = null) = Parameter(ORDINAL_2, null, nullable, chunkable = messageIds != null)

            /**
             * Ordinal 0 with the default done, which always answers false. The generic overload
             * below wraps the caller's predicate: it answers false for a null value and otherwise
             * casts the value to T, unchecked, before calling it.
             */
            fun message(nullable: Boolean) = Parameter(ORDINAL_0, null, nullable)

            /** A callback message parameter that is done once [done] accepts its value. */
            @Suppress("UNCHECKED_CAST")
            fun <T> message(done: (T) -> Boolean, serialize: Boolean = false) =
                Parameter(ORDINAL_0, null, false, chunkable = serialize, done = { _, v -> v != null && done(v as T) })

            /**
             * Constants cover ordinals 0 to 5 only.
             */
            const val ORDINAL_0 = 0
            const val ORDINAL_1 = 1
            const val ORDINAL_2 = 2
            const val ORDINAL_3 = 3
            const val ORDINAL_4 = 4
            const val ORDINAL_5 = 5

            fun createWithDone(done: (RequestImpl, v: Any?) -> Boolean,
                               nullable: Boolean = false,
                               chunkable: Boolean = false,
                               type: Int? = null,
                               size: Int? = null,
                               version: AppVersion? = null,
                               protocol: ProtocolVersion? = null
            ): Parameter {
                // Ordinal -1 marks a parameter whose completion is decided entirely by the given
                // done predicate.
                return Parameter(-1, type, nullable, chunkable, done, size, version = version, protocol = protocol)
            }
            fun createWithDoneFlag(done: Boolean = true,
                                   nullable: Boolean = false,
                                   type: Int? = null,
                                   size: Int? = null,
                                   version: AppVersion? = null,
                                   protocol: ProtocolVersion? = null
            ): Parameter {
                // The predicate ignores the request and value and returns the flag. With the
                // default true, the parameter counts as done on the first check.
                return Parameter(-1, type, nullable, done = { _, _ -> done }, size = size, version = version, protocol = protocol)
            }

            /**
             * The createLevel factories share one shape: ordinal N, chunkable false, the default
             * done that answers false, and an optional privilege, version and protocol.
             */
            fun createLevel1(nullable: Boolean,
                             type: Int? = null,
                             size: Int? = null,
                             privilege: Privileges? = null,
                             version: AppVersion? = null,
                             protocol: ProtocolVersion? = null
            ): Parameter {
                return Parameter(ORDINAL_1, type, nullable, size = size, privileges = PrivilegeExpressions.toExpressionOrNull(privilege), version = version, protocol = protocol)
            }
            fun createLevel2(nullable: Boolean,
                             type: Int? = null,
                             size: Int? = null,
                             privilege: Privileges? = null,
                             version: AppVersion? = null,
                             protocol: ProtocolVersion? = null
            ): Parameter {
                return Parameter(ORDINAL_2, type, nullable, size = size, privileges = PrivilegeExpressions.toExpressionOrNull(privilege), version = version, protocol = protocol)
            }
            fun createLevel3(nullable: Boolean,
                             type: Int? = null,
                             size: Int? = null,
                             privilege: Privileges? = null,
                             version: AppVersion? = null,
                             protocol: ProtocolVersion? = null
            ): Parameter {
                return Parameter(ORDINAL_3, type, nullable, size = size, privileges = PrivilegeExpressions.toExpressionOrNull(privilege), version = version, protocol = protocol)
            }
            fun createLevel4(nullable: Boolean,
                             type: Int? = null,
                             size: Int? = null,
                             privilege: Privileges? = null,
                             version: AppVersion? = null,
                             protocol: ProtocolVersion? = null
            ): Parameter {
                return Parameter(ORDINAL_4, type, nullable, size = size, privileges = PrivilegeExpressions.toExpressionOrNull(privilege), version = version, protocol = protocol)
            }
            fun createLevel5(nullable: Boolean,
                             type: Int? = null,
                             size: Int? = null,
                             privilege: Privileges? = null,
                             version: AppVersion? = null,
                             protocol: ProtocolVersion? = null
            ): Parameter {
                return Parameter(ORDINAL_5, type, nullable, size = size, privileges = PrivilegeExpressions.toExpressionOrNull(privilege), version = version, protocol = protocol)
            }
            fun createLevel6(nullable: Boolean,
                             type: Int? = null,
                             size: Int? = null,
                             privilege: Privileges? = null,
                             version: AppVersion? = null,
                             protocol: ProtocolVersion? = null
            ): Parameter {
                return Parameter(6, type, nullable, size = size, privileges = PrivilegeExpressions.toExpressionOrNull(privilege), version = version, protocol = protocol)
            }
        }

    }

    /**
     * Describes the result shape of an action. The constructor defaults nullable to true, while
     * both factory methods default it to false. The descriptor's default result uses create(), so
     * by default results are not nullable.
     */
    class ChunkOptions(val nullable: Boolean = true, val chunkable: Boolean = false) {
        fun isOptional(): Boolean = nullable

        fun type(): Boolean = chunkable

        override fun toString(): String {
            // A nullable, chunkable result prints as "true:?", and a plain non-nullable one as
            // "false".
            if (chunkable) return "$nullable:?"
            return "$nullable"
        }
        companion object ChunkOptionsFactory {
            fun create(nullable: Boolean = false, chunkable: Boolean = false): ChunkOptions = ChunkOptions(nullable, chunkable)

            /**
             * Builds the same value as create with the same defaults.
             */
            fun of(nullable: Boolean = false, chunkable: Boolean = false): ChunkOptions = ChunkOptions(nullable, chunkable)
        }
    }

}
