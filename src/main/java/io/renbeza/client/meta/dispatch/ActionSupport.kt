package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.Privileges
import io.renbeza.client.RequestUtil
import io.renbeza.client.domain.IntegratorEnvironment
import io.renbeza.client.meta.Require
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.ProtocolVersion
import java.util.Locale

// Booleans
const val ENABLED = true
const val DISABLED = false
const val STRICT_MODE = ENABLED
const val VERBOSE = DISABLED

// Integers
const val MAX_ATTEMPTS = 6

// Regexes
val NON_ALPHANUMERIC: Regex = Regex("[^a-zA-Z0-9]")
val SAFE_PATH_CHARS: Regex = Regex("[^a-zA-Z0-9*+./=\\-_\\\\]")

// Helpers
val EMPTY_PAIR = Pair<Int?, Any?>(null, null)

/**
 * Returns the flag of the state's action when it is a [FailureAwareAction], `true` otherwise.
 */
fun ActionState<*>?.isQuarantined() = (this?.action as? FailureAwareAction<*>)?.shouldRetry() ?: true

/**
 * Returning Nothing lets callers use this where an expression is expected.
 */
fun IntegratorEnvironment.throwFailure(callbackId: Int?, message: String?, detailedCode: Int? = null, cause: Throwable? = null): Nothing {
    throw createException(callbackId, message, detailedCode, cause)
}

fun IntegratorEnvironment.createException(callbackId: Int?, message: String?, detailedCode: Int? = null, cause: Throwable? = null): ClientException {
    return when (this) {
        is IntegratorEnvironment.MauiEnvironment -> PlatformException(callbackId, message, detailedCode, cause)
        is IntegratorEnvironment.XamarinEnvironment -> XamarinException(callbackId, message, detailedCode, cause)
        else -> ClientException(this.environmentType(), callbackId, message, detailedCode, cause)
    }
}

/**
 * Selects `newMessageId` when the protocol is at least `newProtocol`, and `oldMessageId` otherwise.
 */
private class MessageIdSelector(private val newProtocol: ProtocolVersion, private val newMessageId: MessageId, private val oldMessageId: MessageId) : MessageIdResolver {
    override fun toString() = newMessageId.label

    override fun createMessage(info: ActionState<*>, protocol: ProtocolVersion): MessageId {
        // An equal version selects the new id: with newProtocol 2.1, protocol 2.1 gets
        // newMessageId and 2.0 gets oldMessageId.
        return if (protocol.compareVersions(newProtocol) >= 0) newMessageId else oldMessageId
    }
}

fun createMessageIdSelector(newProtocol: ProtocolVersion, newMessageId: MessageId, oldMessageId: MessageId): MessageIdResolver {
    return MessageIdSelector(newProtocol, newMessageId, oldMessageId)
}

fun Any?.resolveBoolean(request: RequestImpl, arg: Any?): Boolean? {
    return when (this) {
        is Boolean -> this
        is ActionDescriptor.Parameter -> this.done(request, arg) as Boolean?
        else -> null
    }
}

/** The environment's kind in lower case, e.g. `xamarin` for [IntegratorEnvironment.XamarinEnvironment]. */
fun IntegratorEnvironment.environmentType(): String = type

fun IntegratorEnvironment.isCrossPlatform(): Boolean {
    return this is IntegratorEnvironment.MauiEnvironment || this is IntegratorEnvironment.XamarinEnvironment
}

fun IntegratorEnvironment.prefixWithPlatform(name: String): String {
    var result = name

    if (this.isCrossPlatform()) {
        val type = this.environmentType()
        // The prefix is skipped when the name already mentions the environment type in any case,
        // so repeated calls do not stack it.
        if (!result.contains(type, ignoreCase = true)) {
            result = RequestUtil.capitalize(type, Locale.US) + result
        }
    }

    return result
}

/**
 * Returns the union of privileges required by the types of the action that are
 * assignable to the given action type.
 */
fun Action<*>.privilegesOf(
    actionType: Class<out Action<*>> = Action::class.java,
): Set<Privileges> {
    return collectPrivileges(actionType)
}

/**
 * Collects the union of privileges of a concrete action class or delegating
 * action hierarchy, using the provided base action type to filter relevant
 * types.
 */
fun Action<*>.collectPrivileges(
    actionType: Class<out Action<*>>,
): Set<Privileges> {
    // A delegating handler is inspected through getDelegatedType rather than its own class, so privileges
    // follow the delegated type.
    val type = when (this) {
        is DelegatingActionHandler<*> -> this.getDelegatedType()
        else -> this.javaClass
    }

    // Collects all privileges defined on the collected action interfaces,
    // visited in depth-first order
    val privileges = LinkedHashSet<Privileges>()
    for (cls in collectActionTypes(actionType, type)) {
        val require = cls.getAnnotation(Require::class.java) ?: continue
        privileges.addAll(require.privileges)
    }

    // Sorting by the natural order of Privileges replaces the depth-first order, and duplicates
    // from several interfaces collapse.
    return privileges.toSortedSet()
}

/**
 * Collects the interfaces of the given class and its supertypes that are
 * assignable to `actionType`, in depth-first order.
 */
fun collectActionTypes(
    actionType: Class<out Action<*>> = Action::class.java,
    type: Class<*>,
): Set<Class<out Action<*>>> {
    val types = LinkedHashSet<Class<out Action<*>>>()
    collectImplementedTypes(actionType, type, types)
    return types
}

/**
 * Adds `type` to `types` when it is an interface assignable to `actionType`,
 * then visits its interfaces and its superclass that are not yet collected.
 */
fun collectImplementedTypes(
    actionType: Class<out Action<*>>,
    type: Class<*>,
    types: MutableSet<Class<out Action<*>>>,
) {
    // Only interfaces are added; classes are walked for their interfaces and superclass
    // but never collected themselves.
    if (actionType.isAssignableFrom(type) && type.isInterface) {
        @Suppress("UNCHECKED_CAST")
        types += type as Class<out Action<*>>
    }

    val interfaces = type.interfaces
    for (iface in interfaces) {
        // Types already collected are not descended again, so an interface reachable along several
        // paths is walked once after being added.
        if (!types.contains(iface)) {
            collectImplementedTypes(actionType, iface, types)
        }
    }

    val parent = type.superclass
    if (parent != null && !types.contains(parent)) {
        collectImplementedTypes(actionType, parent, types)
    }
}
