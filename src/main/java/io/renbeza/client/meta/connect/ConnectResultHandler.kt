/*
 * Turns a message reply into the probe callback's result: only a value equal to true reports true,
 * and the failure passes through unchanged.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.FailureException

internal class ConnectResultHandler(
    private val callback: (Boolean?, Exception?) -> Unit
) : (Any?, FailureException?) -> Unit {

    override fun invoke(value: Any?, failure: FailureException?) =
        onResult(value, failure)

    fun onResult(value: Any?, e: FailureException?) =
        callback(value == true, e)
}
