/*
 * Declares a logging sink that receives records and exposes its level options. It can combine
 * itself with another sink into a CompositeLogger unless that sink's level is unset.
 */
package io.renbeza.client.meta.logging

interface LogDelegate {

    val options: LogScope

    fun log(scope: LogConfig, tag: LogRecord, message: String?, throwable: Throwable? = null, vararg args: Any?)

    fun withDelegate(delegate: LogDelegate?): LogDelegate = when {
        delegate === this -> this
        // a delegate whose level is switched off is not composed with
        delegate != null -> levelCheckerFor(delegate.options).let { checker ->
            when (checker.value) {
                checker.scale.unsetLevel -> this
                else -> CompositeLogger(this, delegate)
            }
        }
        else -> this
    }

    /**
     * Returns null rather than throwing when this delegate is not an instance of the requested
     * type.
     */
    operator fun <T : LogDelegate> get(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this) else null

}
