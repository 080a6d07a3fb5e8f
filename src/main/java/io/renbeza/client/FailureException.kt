package io.renbeza.client

import io.renbeza.client.meta.process.hasCauseOfType

/**
 * Exception for a [Failure], for the [Request] it happened on.
 *
 * **Warning** `request` may be `null`.
 */
class FailureException(
        val request: Request?,
        val failure: Failure
) : RuntimeException(failure.message, failure.error), Output by failure {

    /**
     * Whether the cause of this exception is of the given type.
     *
     * @see [io.renbeza.client.meta.process.hasCauseOfType]
     */
    operator fun <T : Throwable> contains(type: Class<T>): Boolean = cause.hasCauseOfType(type)

    /**
     * Gets the value of the failure as the given type.
     */
    operator fun <T : Any> get(type: Class<T>): T? = failure[type]

    /**
     * This returns failureMessage, while message comes from failure.message passed to
     * RuntimeException, so the two can differ.
     */
    override fun getLocalizedMessage(): String? = failure.failureMessage

    /**
     * Returns the constructor message, failure.message, never failureMessage.
     */
    override val message: String?
        get() = super.message

    override fun getStackTrace(): Array<out StackTraceElement?>? = super.getStackTrace()

    // Prefixes the message with "code.detailedCode" unless the message already contains it.
    override fun toString(): String {
        // Example: code 42 with no detailed code gives "42.0".
        val chars = "${failure.code}.${failure.detailedCode ?: 0}"
        // The check ignores case; a message already holding "42.0" gets no prefix.
        @Suppress("ObjectPropertyName")
        val _chars = if (message!!.contains(chars, true)) "" else chars + " - "
        // Example: "io.renbeza.client.FailureException: 42.0 - Declined".
        return FailureException::class.java.name + ": " + _chars + message
    }

    companion object {
        /**
         * A const in the companion becomes a static field of FailureException, where Java
         * serialization reads it.
         */
        const val serialVersionUID = 1L
    }

}
