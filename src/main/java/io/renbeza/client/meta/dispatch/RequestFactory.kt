/*
 * Builds CallbackStatistics for the wait, exec and resp phases. Each phase's time limit comes from
 * the client's stats options, or from the defaults at the end when those are missing.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.protocol.PendingMessage

internal val phaseNames = arrayOf("wait", "exec", "resp")

/**
 * Always passes stat as true, so statistics are logged to the client's statLog whenever the client
 * is not null.
 */
internal fun RequestManager<*>.createRequest(
    name: String,
    requestId: PendingMessage? = null
): CallbackStatistics {
    return client.createTimedRequest(name, requestId, true)
}

internal fun RenbezaClient?.createTimedRequest(
    name: String,
    requestId: PendingMessage? = null,
    stat: Boolean = false
): CallbackStatistics {
    // A null client gives a null log and the default limits. Negative limits are raised to 0. Any
    // name other than "wait" or "exec" uses the resp limit, so "foo" with no options gets 10000.
    val options = this?.clientOptions?.statsOptions
    // Limits missing from the stats options fall back to the defaults below.
    val limit =
        when (name) {
            "wait" -> options?.waitLimit?.coerceAtLeast(0L) ?: defaultWaitLimit
            "exec" -> options?.execLimit?.coerceAtLeast(0L) ?: defaultExecLimit
            else -> options?.respLimit?.coerceAtLeast(0L) ?: defaultRespLimit
        }
    return CallbackStatistics(
        name, limit, requestId,
        if (stat && this != null) this.statLog else null
    )
}

internal const val defaultWaitLimit = 1000L
internal const val defaultExecLimit = 2000L
internal const val defaultRespLimit = 10000L
