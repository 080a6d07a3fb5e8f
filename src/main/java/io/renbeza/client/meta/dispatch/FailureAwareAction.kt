package io.renbeza.client.meta.dispatch

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.meta.logging.LevelBounds

/**
 * An action that provides custom handling of SDK failures.
 */
interface FailureAwareAction<R> : Action<R>, LevelBounds {

    /**
     * The lowest Int leaves no lower level bound by default.
     */
    override val minLevel: Int?
        get() = Int.MIN_VALUE

    /**
     * The request failed due to some SDK issue.
     *
     * @param failure the failure producing the issue
     * @return true if the handling has been dealt with, false if the default handling should be
     *               used as well.
     */
    fun handleFailure(
        manager: Manager<*>,
        request: Request,
        failure: Failure,
        capabilities: ClientCapabilities
    ): Boolean {
        // Returning true means the default failure handling is not applied as well.
        onFailure(manager, request, failure);
        return true;
    }

    fun shouldRetry(): Boolean {
        return true
    }

}
