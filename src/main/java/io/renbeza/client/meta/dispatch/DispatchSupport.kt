package io.renbeza.client.meta.dispatch

import io.renbeza.client.FailureException

/** Whether [failure] carries [detailedCode]. */
internal fun isFailure(failure: Any?, detailedCode: Int): Boolean = failure.hasAnyDetailedCode(detailedCode)

internal fun metaFailureOf(failure: Any?): MetaFailure? =
    (failure as? FailureException)?.failure as? MetaFailure ?: failure as? MetaFailure

/** Actions that need the peer check the quarantine before connecting; offline ones do not. */
internal fun needsFreshConnection(info: ActionState<*>): Boolean = !info.isOffline

/** The failure as an exception; a failure of a read-only request is marked transient, so it may be sent again. */
internal fun withRetry(failure: MetaFailure, retryable: Boolean): FailureException =
    (if (retryable) MetaFailure(failure.failureId, failure.request, failure.codes.code, failure.codes.detailedCode, failure.severity, failure.origin,
        failure.version, failure.rawMessage, true, requestId = failure.requestId) else failure).asFailureException()
