/*
 * Base delegate whose onErr overloads pass failures to CallbackDispatcher.reportFailure, the
 * exception-only form with ctor false.
 */
package io.renbeza.client

import io.renbeza.client.meta.dispatch.CallbackDispatcher

public open class CallbackDelegate
{

    fun onErr(exception: Exception)
    {
        onErr(exception, false)
    }

    fun onErr(reason: Any?, ctor: Boolean)
    {
        CallbackDispatcher.reportFailure(this, reason, ctor)
    }
}
