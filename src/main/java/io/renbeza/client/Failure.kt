package io.renbeza.client

/**
 * Describes a failure: its code, messages, origin, cause and the request it happened on.
 */
interface Failure : Output {

    /**
     * The failure message, used as the localized message of a [FailureException].
     */
    val failureMessage: String

    /**
     * The message intended for human consumption.
     */
    val message: String

    /**
     * The failure short version.
     */
    val version: String

    /**
     * The failure full version.
     */
    val fullVersion: String

    /**
     * The failure's code.
     */
    val code: Int

    /**
     * The failure's origin tier.
     */
    val origin: Tier

    /**
     * The failure's detailed code, if any.
     */
    val detailedCode: Int?

    /**
     * The additional possible payload of the failure.
     */
    val value: Any?

    /**
     * The ID of the request this failure happened on.
     */
    val requestId: String

    /**
     * The ID of the callback this failure happened on.
     */
    val callbackId: Int?

    /**
     * The code of the request this failure happened on.
     */
    val requestCode: Long?

    /**
     * The cause error of this failure or `null`.
     */
    val error: Throwable?

    /**
     * Gets the value of this failure as the given type.
     *
     * @see [value]
     */
    operator fun <R> get(type: Class<R>): R?

    /**
     * Creates a new failure exception for this failure.
     */
    fun asFailureException(): FailureException

    /**
     * Creates a new failure exception for this failure for the given `request`.
     */
    fun asFailureException(request: Request?): FailureException

    /**
     * Raises a failure exception of this failure for the given [Request], if any.
     */
    fun raiseFailureException(request: Request? = null): Nothing

    /**
     * Returns whether this failure is immutable.
     */
    override fun immutable(): Boolean

    /**
     * FailureException delegates Output to its failure, so output produced for an exception comes
     * from this method. A failure's output and its exception's output therefore always match.
     */
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T

}
