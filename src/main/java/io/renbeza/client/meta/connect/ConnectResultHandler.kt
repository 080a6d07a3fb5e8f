package io.renbeza.client.meta.connect

import io.renbeza.client.FailureException

/**
 * Only a value that is exactly true maps to true; null and other values map to false. The failure
 * is passed through unchanged.
 */
internal class ConnectResultHandler(
    private val callback: (Boolean?, Exception?) -> Unit
) : (Any?, FailureException?) -> Unit {

    override fun invoke(p1: Any?, p2: FailureException?) =
        onResult(p1, p2)

    fun onResult(value: Any?, e: FailureException?) =
        callback(value == true, e)
}
