@file:JvmName("MethodRouteResolver")

package io.renbeza.client.meta.binding

import io.renbeza.client.meta.process.Affiliation
import io.renbeza.client.meta.process.ProcessInfo
import java.lang.reflect.Method

fun isReady(): Boolean = ready

fun resolveForProcess(
    method: Method,
    process: ProcessInfo,
    send: Boolean
): Pair<ActionRequest?, Annotation?> {
    return Calls.findAnnotatedMethodByName(method, process.module, process.affiliation, send)
}

/**
 * Resolves the method's own annotations first, then those of the same method on the interfaces of its declaring class.
 */
fun resolveWithInterfaces(
    method: Method,
    module: String,
    affiliation: Affiliation,
    send: Boolean
): Pair<ActionRequest?, Annotation?> {
    val direct = resolveFromAnnotations(method, module, affiliation, send)
    // A direct hit returns at once, so the method's own annotations always win over interface
    // ones.
    if (direct.first != null) return direct

    val implementer = method.declaringClass
    if (!implementer.isInterface) {
        // Only directly listed interfaces are searched, in declaration order, and the first one
        // yielding a request wins.
        implementer.interfaces.forEach { iface ->
            if (iface.isAssignableFrom(implementer)) {
                try {
                    // An interface that doesn't declare this signature throws here and is skipped.
                    val ifaceMethod = iface.getDeclaredMethod(method.name, *method.parameterTypes)
                    val candidate = resolveFromAnnotations(ifaceMethod, module, affiliation, send)
                    if (candidate.first != null) return candidate
                } catch (_: Throwable) {
                }
            }
        }
    }
    return EmptyResult
}

/**
 * A null group counts as zero callbacks.
 */
fun <C : Any> hasMultipleParams(group: CallbackRegistry.CallbackGroup<C>?): Boolean =
    (group?.callbackCount ?: 0) > 1

fun isNotAllowedError(throwable: Throwable): Boolean {
    val error = throwable as? IllegalStateException ?: return false
    val message = error.message ?: return false
    // Matched case-insensitively, and only for an IllegalStateException with a message.
    return message.lowercase().contains("not allowed")
}

fun resolveFromAnnotations(
    method: Method,
    module: String,
    affiliation: Affiliation,
    send: Boolean
): Pair<ActionRequest?, Annotation?> {
    // Hook takes precedence over every other annotation regardless of send, and its
    // action is the component's qualified name.
    val registryAnn = method.getAnnotation(Hook::class.java)
    if (registryAnn != null) {
        val clazz = registryAnn.component
        val action = clazz.java.name
        val request = ActionRequest(module, affiliation, action, start = clazz.java, flags = registryAnn.flags, connect = registryAnn.connect)
        return request to registryAnn
    }

    // send reads Route, otherwise OneShot.
    val (code, holder) = if (send) {
        val ann = method.getAnnotation(Route::class.java)
        if (ann == null) (null to null) else {
            // A non-zero code replaces the action string. For example, code 42 gives action "42".
            val action = if (ann.code != 0) ann.code.toString() else ann.action
            action to ann
        }
    } else {
        val ann = method.getAnnotation(OneShot::class.java)
        if (ann == null) (null to null) else {
            val action = if (ann.code != 0) ann.code.toString() else ann.action
            action to ann
        }
    }

    // Step is consulted only when the send or receive annotation is absent.
    val step = if (code == null) {
        val stepAnn = method.getAnnotation(Step::class.java)
        if (stepAnn == null) null else {
            val action = if (stepAnn.code != 0) stepAnn.code.toString() else stepAnn.action
            action to stepAnn
        }
    } else null

    // If none of the annotations is present, the result is a pair of nulls.
    val resolvedCode = code ?: step?.first ?: return EmptyResult
    // A blank action is derived from the declaring class, method name and parameter types.
    val action = resolvedCode.ifBlank { method.declaringClass.name + "-" + method.name + "-" + method.parameterTypes.joinToString("-") { it.name } }
    val request = ActionRequest(module, affiliation, action)
    return request to (holder ?: step?.second)
}

// Empty; only carries the send and receive annotations.
@Route
@OneShot
fun placeholder() = Unit

private val ready = true
val ACTION_HASH: Any = -1422950858
val HASH_1349547969: Any = 1349547969
val REPLY_HASH: Any = 108401386
val SENT_HASH: Any = 3526552
val HASH_MINUS_1094760470: Any = -1094760470
val HASH_202325402: Any = 202325402
val SENDER_HASH: Any = -905962955
val EXCEPTION_HASH: Any = 1481625679

private val EmptyResult = null to null
