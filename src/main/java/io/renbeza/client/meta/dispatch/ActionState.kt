/*
 * Wraps one action with its descriptor and up to six positional arguments, and holds its
 * per-instance state: a copy of the descriptor's pending callbacks and a message id that can be
 * filled in later. Privileges are read lazily and checked against what the action expects for its
 * type, then optionally passed through the descriptor's resolver. checkPrivilegesFor compares the
 * resolved privileges with the client's capabilities. validateArguments checks constructor status
 * for delegating handlers, then each descriptor parameter, then an optional callback parameter,
 * and stops at the first failure. Each result is a code-and-detail Pair, with EMPTY_PAIR meaning
 * the value passed.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.TippingLocalOptions
import io.renbeza.client.meta.connect.ClientConnection
import io.renbeza.client.meta.connect.NamedTarget
import io.renbeza.client.meta.connect.toInterfaceProxy
import io.renbeza.client.meta.dispatch.ActionDescriptor.Parameter
import io.renbeza.client.meta.logging2.LogEntry
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.PendingMessage
import java.util.UUID
import io.renbeza.client.Failures

/**
 * Arguments are stored by position, so arg1 is index 0, while parameter ordinals and getArgument
 * indexes count from 1.
 */
class ActionState<A : Action<*>>(
    val action: A,
    val descriptor: ActionDescriptor<A>,
    arg1: Any? = null,
    arg2: Any? = null,
    arg3: Any? = null,
    arg4: Any? = null,
    arg5: Any? = null,
    arg6: Any? = null,
) {

    /**
     * The callbacks are copied, so removals in handleResponse and removePendingMessage change only
     * this state and never the descriptor's map, and insertion order is kept.
     */
    val pendingMessages: MutableMap<MessageId, Any?> = LinkedHashMap(descriptor.callbacks)

    /**
     * Starts as the descriptor's id and may stay null until resolveMessageId stores one.
     */
    var messageId: MessageId? = descriptor.messageId

    val arguments = arrayOf<Any?>(arg1, arg2, arg3, arg4, arg5, arg6)

    /**
     * Computed on first read without locking, which may be from toString. A mismatch with a
     * non-empty expected set throws; a mismatch with an empty expected set is only logged at level
     * 5. Either way the descriptor's own privileges are the result.
     */
    val checkedPrivileges by lazy(LazyThreadSafetyMode.NONE) {
        val existing = descriptor.privileges
        val expected = action.privilegesOf(descriptor.actionType)

        if (existing.toPrivilegeSet() != expected) {
            val messageId = descriptor.messageId

            if (expected.isNotEmpty()) {
                val message = "privileges mismatch: $messageId - $expected != $existing"
                val context = ClientHolder.clientInstance
                throw IllegalStateException(message, null).withStackTrace(context)
            }

            val message = "privileges empty: $messageId - $expected != $existing"
            val context = ClientHolder.clientInstance
            val cause = IllegalStateException(message, null).withStackTrace(context)

            val logger = context?.log
            // With no client instance there is no logger, and the mismatch passes silently.
            if (logger != null && logger.isLoggable(5)) {
                val entry = logger.formatWithCause(cause, "Missing required privileges: %s -> %s", messageId, existing)
                // The formatter may return a ready LogEntry or some other formatted value, and
                // each kind goes to its own writer.
                if (entry is LogEntry) logger.write(logger.tag, 5, entry)
                else if (entry != null) logger.writeFormatted(logger.tag, 5, entry)
            }
        }

        existing
    }

    val resolvedPrivileges by lazy(LazyThreadSafetyMode.NONE) {
        val effective = checkedPrivileges
        // A resolver returning null falls back to the checked set.
        descriptor.privilegesResolver?.invoke(this, effective) ?: effective
    }

    val isOffline get() = descriptor.isOffline

    /**
     * Reading checkedPrivileges here can throw on a privilege mismatch once a message id is set.
     * For example, an online action "Pay" with id 7 and no privileges prints as "<Pay@7>".
     */
    override fun toString(): String {
        val messageId = messageId
        val unwrapped = if (action is DelegatingActionHandler<*>)
            action.toString()
        else if (messageId != null)
            "$action@$messageId"
        else action.toString()

        if (messageId != null) {
            if (descriptor.isOffline) return unwrapped
            if (checkedPrivileges.size > 0) return unwrapped
        }

        return "<$unwrapped>"
    }

    /**
     * Returns false when no callback waits for this id. A callback is dropped only when
     * resolveBoolean yields true. The result is the callback itself if it is a Parameter,
     * otherwise true.
     */
    fun handleResponse(request: RequestImpl, messageId: MessageId, data: Any?): Any? {
        val matchedCallback = pendingMessages[messageId]
        if (matchedCallback == null) return false

        val done = matchedCallback.resolveBoolean(request, data)
        if (done == true) pendingMessages.remove(messageId)

        return if (matchedCallback is Parameter) matchedCallback else true
    }

    /**
     * Checks run in a fixed order. No capabilities or capability 1 passes. Null privileges pass
     * only when offline and give 300 otherwise. Any unknown privilege gives 310, unsatisfied
     * privileges give 300, and satisfied ones pass.
     */
    fun checkPrivileges(
        log: Logger,
        capabilities: ClientCapabilities?,
        privileges: Picker?,
        validation: Int,
        arg: Any?,
    ): MetaFailure? {
        // Adds " argument " to the log message when an argument-level check fails.
        val argWrapped = if (arg == null) "" else " argument "
        val unsupportedCapability: Int? = when {
            capabilities == null -> null
            capabilities.hasCapability(1) -> null
            privileges == null -> if (descriptor.isOffline) null else 300
            privileges.toPrivilegeSet().any { it.unknown } -> 310
            capabilities.isSatisfiedBy(privileges) -> null
            else -> 300
        }

        if (unsupportedCapability == null) return null

        val required = privileges ?: "privilege"
        val argInfo = if (arg == null) {
            descriptor.privileges
            ""
        } else ": $arg"
        // For example, privileges P with argument x gives "!P: x != " followed by the
        // capabilities' privileges.
        val info = "!$required$argInfo != ${capabilities?.privileges}"

        log.print(6, "Insufficient %sprivileges for %s: %s", argWrapped, this, info)

        // For example, an online action with null privileges against capabilities lacking
        // capability 1 fails with code 300 and detailed code 110.
        val intent = when {
            privileges == null -> 110
            arg != null -> 112
            else -> 111
        }

        return MetaFailure(code = unsupportedCapability, detailedCode = intent, message = info)
    }

    fun checkPrivilegesFor(log: Logger, capabilities: ClientCapabilities?, validation: Int): MetaFailure? {
        // Passes no argument, so a failure here carries detailed code 110 or 111, never 112.
        return checkPrivileges(log, capabilities, resolvedPrivileges, validation, null)
    }

    /**
     * An index of 0 or above 6 is out of range for the array. A MetaFailure stored as an argument
     * is raised instead of returned. Because T is reified, the cast is checked and a wrong type
     * throws.
     */
    inline fun <reified T> getArgument(index: Int): T {
        val ordinal = index - 1

        val arg = arguments[ordinal]

        if (arg is MetaFailure) arg.raiseFailureException()

        return arg as T
    }

    /**
     * Same lookup as above, keyed by the parameter's ordinal; a null argument comes back as null.
     */
    inline fun <reified T> getArgument(parameter: Parameter): T? {
        val ordinal = parameter.ordinal - 1

        val arg = arguments[ordinal]

        if (arg is MetaFailure) arg.raiseFailureException()

        return arg as T?
    }

    fun resolveMessageId(connection: ClientConnection): MessageId {
        val protocolVersion = connection.protocolVersion
        // An id already set wins over the resolver. If neither gives an id, this throws.
        val resolved = messageId ?: descriptor.messageIdResolver?.createMessage(this, protocolVersion) ?: run {
            val context = ClientHolder.clientInstance
            throw IllegalStateException("!message id", null).withStackTrace(context)
        }

        val messageId = messageId
        // The first resolved id is stored, so later calls return it without asking the resolver.
        if (messageId == null) this.messageId = resolved
        else if (messageId != resolved) {
            val info = "$resolved != $messageId: $protocolVersion - $this"
            MetaFailure(code = Failures.INVALID_USAGE, detailedCode = 127, message = info).raiseFailureException()
        }

        return resolved
    }

    /**
     * Removing an id that is not pending does nothing.
     */
    fun removePendingMessage(messageId: MessageId) {
        pendingMessages.remove(messageId)
    }

    /**
     * Compares identity, not equals, against both the action and, for a delegating handler, its
     * delegate.
     */
    fun matchesAction(action: Action<*>?): Boolean {
        if (action == null) return false
        if (this.action === action) return true

        val delegate = (this.action as? DelegatingActionHandler<*>)?.delegate
        if (delegate === action) return true

        return false
    }

    /**
     * On failure the second element is Pair(detail, ordinal), except for a pending callback
     * exception, which is returned as it is. EMPTY_PAIR comes back when every check passes.
     */
    fun validateArguments(
        log: Logger,
        validation: Int,
        callbackArg: Any? = null,
        callbackParam: Parameter? = null,
        capabilities: ClientCapabilities?,
        compatibility: ClientCompatibility = ClientCompatibility.NONE,
    ): Pair<Int?, Any?> {
        if (action is DelegatingActionHandler<*>) {
            // A pending callback exception wins over constructor status. Anything not a
            // ClientException with a detailed code maps to 1003.
            val callbackException = CallbackDispatcher.takePendingException().first
            if (callbackException != null) {
                val code = (callbackException as? ClientException)?.detailedCode ?: 1003
                return Pair(code, callbackException)
            }

            val (ctorFailures, ctorInvariant) = action.getStatus()
            // the lowest set bit marks the first invalid constructor argument, bit 0 a broken invariant
            val lowestFailure = ctorFailures.takeLowestOneBit()
            val ctorInvalidIndex = if (lowestFailure > 0) lowestFailure.countTrailingZeroBits() else -1
            if (ctorInvalidIndex >= 0) {
                if (ctorInvalidIndex > 0) {
                    val info = "missing or invalid #$ctorInvalidIndex: ${arguments[ctorInvalidIndex - 1]}"
                    return Pair(1002, Pair(info, ctorInvalidIndex))
                }
                val info = "ctor invariant broken ($ctorInvariant)"
                return Pair(1005, Pair(info, null))
            }
        }

        // Parameter i is checked against arguments[i] by position, and the first failing parameter
        // is reported with its own ordinal.
        descriptor.params.forEachIndexed { index, parameter ->
            val arg = arguments[index]

            val (status, info) = validateArgument(log, arg, parameter, validation, compatibility, capabilities)
            if (status != null) return Pair(status, Pair(info ?: arg, parameter.ordinal))
        }

        // The callback argument is checked only after every positional parameter has passed.
        if (callbackParam != null) {
            val (status, info) = validateArgument(log, callbackArg, callbackParam, validation, compatibility, capabilities)
            if (status != null) return Pair(status, Pair(info ?: callbackArg, callbackParam.ordinal))
        }

        return EMPTY_PAIR
    }

    fun validateArgument(
        log: Logger,
        arg: Any?,
        param: Parameter?,
        validation: Int,
        compatibility: ClientCompatibility,
        capabilities: ClientCapabilities?,
    ): Pair<Int?, Any?> {
        if (param != null) {
            val requiredPrivileges = param.privileges

            // Here arg is non-null, so a privilege failure always returns detailed code 112 as the
            // status.
            if (requiredPrivileges != null && arg != null) {
                val privilegesStatus = checkPrivileges(log, capabilities, requiredPrivileges, validation, arg)
                if (privilegesStatus != null) return Pair(privilegesStatus.detailedCode, privilegesStatus)
            }
        }

        // Branch order matters: stray arguments, nulls, carried failures, throwables, version and
        // protocol gates and chunking come before any type-specific check.
        val status: Pair<Int?, Any?> = when {
            param == null -> when (arg) {
                null -> EMPTY_PAIR
                else -> Pair(1001, "!$arg")
            }

            arg == null -> when {
                param.isNullable -> EMPTY_PAIR
                else -> Pair(1000, "!null")
            }

            arg is MetaFailure -> Pair(arg.detailedCode, arg)

            arg is Throwable -> Pair(950, arg)

            // The version and protocol gates reject only when validation is not 1, capabilities
            // exist and compatibility is FULL. For example, client version 3 against parameter
            // version 4 gives 152.
            validation != 1 && capabilities != null && compatibility == ClientCompatibility.FULL && param.version != null && capabilities.descriptorInfo.version < param.version!! ->
                Pair(152, "!version: ${capabilities.descriptorInfo.version} < ${param.version}: $arg")

            validation != 1 && capabilities != null && compatibility == ClientCompatibility.FULL && param.protocol != null && capabilities.protocol < param.protocol!! ->
                Pair(152, "!protocol: ${capabilities.protocol} < ${param.protocol}: $arg")

            arg is PendingMessage && !param.isChunkable -> Pair(1010, "!chunkable: $arg")

            else -> when (param.type) {
                // A type 2 value must be a non-blank String with no NON_ALPHANUMERIC match that
                // fits within size when size is set.
                2 -> when {
                    arg !is String -> Pair(1040, "!${arg.javaClass.simpleName}")
                    arg.isBlank() -> Pair(1000, "!empty")
                    NON_ALPHANUMERIC.containsMatchIn(arg) -> Pair(1041, "!$arg: ${NON_ALPHANUMERIC.pattern}")
                    param.size != null && arg.length > param.size!! -> Pair(1042, "!$arg: ${arg.length} > ${param.size}")
                    else -> EMPTY_PAIR
                }

                3 -> when {
                    arg !is String -> Pair(1043, "!${arg.javaClass.simpleName}")
                    arg.isBlank() -> Pair(1000, "!empty")
                    // Rejects when SAFE_PATH_CHARS matches anywhere in the string.
                    SAFE_PATH_CHARS.containsMatchIn(arg) -> Pair(1044, "!$arg: ${SAFE_PATH_CHARS.pattern}")
                    param.size != null && arg.length > param.size!! -> Pair(1045, "!$arg: ${arg.length} > ${param.size}")
                    else -> EMPTY_PAIR
                }

                // A type 1 value accepts any CharSequence and checks only blankness and length.
                1 -> when {
                    arg !is CharSequence -> Pair(1046, "!${arg.javaClass.simpleName}")
                    arg.isBlank() -> Pair(1000, "!empty")
                    param.size != null && arg.length > param.size!! -> Pair(1047, "!$arg: ${arg.length} > ${param.size}")
                    else -> EMPTY_PAIR
                }

                // A UUID passes directly. Anything else passes only if its toString parses, and
                // any parse exception becomes 1050.
                5 ->
                    if (arg is UUID) EMPTY_PAIR
                    else try {
                        UUID.fromString(arg.toString()); EMPTY_PAIR
                    } catch (exc: Exception) {
                        Pair(1050, "!UUID: $arg")
                    }

                4 -> {
                    // A value with no proxy gives 1009, and a NamedTarget flagged unknown gives
                    // 1008.
                    val proxy = toInterfaceProxy(arg)
                    when {
                        proxy == null -> Pair(1009, "!type: $arg")
                        proxy is NamedTarget && proxy.unknown -> Pair(1008, "!unknown: $arg")
                        else -> EMPTY_PAIR
                    }
                }

                else -> when (arg) {
                    is Amount -> when {
                        // A negative minor amount always fails. Without capabilities any currency
                        // is accepted.
                        arg.minor < 0L -> Pair(1013, "$arg < 0 ${arg.currency}")
                        capabilities == null -> EMPTY_PAIR
                        capabilities.supportedCurrencies.contains(arg.currency) -> EMPTY_PAIR
                        else -> Pair(1020, "$arg != ${capabilities.supportedCurrencies}")
                    }

                    is Scheme ->
                        if (capabilities != null) when {
                            // With capabilities, NO_SCHEME passes and other schemes must match a
                            // supported id. Without capabilities, any id of at least 0 passes.
                            arg == Scheme.NO_SCHEME -> EMPTY_PAIR
                            capabilities.supportedSchemes.firstOrNull { it.id == arg.id } != null -> EMPTY_PAIR
                            else -> Pair(1030, "$arg != ${capabilities.supportedSchemes}")
                        }
                        else if (arg.id >= 0) EMPTY_PAIR
                        else Pair(1030, null)

                    is TippingLocalOptions -> run tipping@{
                        val highTip = arg.highTip
                        // An empty percentage list is treated like no list.
                        val percentages = arg.percentages?.takeIf { it.isNotEmpty() }

                        if (percentages != null) {
                            // The sorted set drops duplicates. For example, [10, 15, 15, 20]
                            // becomes {10, 15, 20}, which passes the count limit, but fails with
                            // 1062 if highTip is 18.
                            val sortedPercentages = percentages.toSortedSet()

                            val percentagesStatus: Pair<Int?, Any?>? = if (sortedPercentages.size > 3) {
                                Pair(1061, "${sortedPercentages.size} > 3: $sortedPercentages")
                            } else when {
                                // A set made only of zeros is rejected, so at least one nonzero
                                // percentage is needed.
                                sortedPercentages.filter { it == 0.0 }.size == sortedPercentages.size -> Pair(1062, "$sortedPercentages == 0.0")
                                sortedPercentages.last() > 100.0 -> Pair(1062, "$sortedPercentages > 100.0")
                                sortedPercentages.first() < 0.0 -> Pair(1062, "$sortedPercentages < 0.0")
                                sortedPercentages.last() > highTip -> Pair(1062, "$sortedPercentages > $highTip")
                                else -> null
                            }

                            if (percentagesStatus != null) return@tipping percentagesStatus
                        }

                        when {
                            // highTip must lie in (0, 100] whether or not percentages were given.
                            highTip <= 0.0 -> Pair(1063, "$highTip <= 0.0")
                            highTip > 100.0 -> Pair(1063, "$highTip > 100.0")
                            capabilities == null -> EMPTY_PAIR
                            param.version == null -> EMPTY_PAIR
                            // The tipping variant is checked only when capabilities exist, the
                            // parameter has a version and the client is at least that version;
                            // older clients pass.
                            capabilities.descriptorInfo.version < param.version!! -> EMPTY_PAIR
                            arg.variant in capabilities.supportedTippingVariants -> EMPTY_PAIR
                            else -> Pair(1060, "${arg.variant} !in ${capabilities.supportedTippingVariants}")
                        }
                    }

                    else -> EMPTY_PAIR
                }
            }
        }

        // a valid argument is only reported, not rejected, when the client is not fully compatible
        if (status == EMPTY_PAIR && param != null && compatibility != ClientCompatibility.FULL && validation == 2 && capabilities != null) {
            // This branch only logs at level 5 and never changes the status. A version gap is
            // reported in preference to a protocol gap.
            val paramVersion = param.version
            val paramProtocol = param.protocol
            val info = when {
                paramVersion != null && capabilities.descriptorInfo.version < paramVersion -> "!version: ${capabilities.descriptorInfo.version} < $paramVersion"
                paramProtocol != null && capabilities.protocol < paramProtocol -> "!protocol: ${capabilities.protocol} < $paramProtocol"
                else -> null
            }
            if (info != null && log.isLoggable(5)) {
                val entry = log.format("Unsupported action parameter: [%s] %s: %s -> %s", param.ordinal, info, arg, action)
                if (entry is LogEntry) log.log(log.tag, 5, entry)
                else if (entry != null) log.logFormatted(log.tag, 5, entry)
            }
        }

        return status
    }
}
