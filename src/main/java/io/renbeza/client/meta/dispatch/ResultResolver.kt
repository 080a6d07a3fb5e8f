/*
 * Wraps one argument-validation call as a function object: invoking it passes the stored code,
 * value, callback and capabilities to the action's validateArguments, using the client's
 * configured compatibility when none was given.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.dispatch.ActionDescriptor.Parameter
import io.renbeza.client.ClientCompatibility

internal class ResultResolver(
    private val action: ActionState<*>,
    private val manager: RequestManager<*>,
    private val code: Int,
    private val value: Any?,
    private val callback: Parameter?,
    private val capabilities: ClientCapabilities,
    private val compatibility: ClientCompatibility?,
) : () -> Pair<Int?, Any?> {

    override fun invoke(): Pair<Int?, Any?> = resolveResult()

    private fun resolveResult(): Pair<Int?, Any?> =
        action.validateArguments(manager.logger, this.code, this.value, this.callback, this.capabilities, this.compatibility ?: manager.client.clientOptions.compatibility)

}
