package io.renbeza.client

import java.util.concurrent.TimeUnit

/**
 * Comparable gives no default compareTo, so implementations must supply the ordering together with
 * the abstract Output members.
 */
interface Readiness : Output, Comparable<Readiness> {

    /**
     * The creation date in millis since epoch.
     */
    val created: Long

    /**
     * The age of the readiness instance; See [created].
     */
    fun age(unit: TimeUnit = TimeUnit.MINUTES): Long

    /**
     * The overall readiness state.
     */
    val ready: Boolean

    /**
     * Signals whether the client has been configured.
     */
    val configured: Boolean

    /**
     * True when authenticated.
     */
    val authenticated: Boolean

    /**
     * True when application is locked.
     */
    val locked: Boolean

    /**
     * True when application is quarantined.
     */
    val quarantined: Boolean

    override fun immutable(): Boolean

    /**
     * Still abstract. The index default is inherited from Output.
     */
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T

}
