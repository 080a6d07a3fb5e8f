package io.renbeza.client.meta

import io.renbeza.client.Output
import io.renbeza.client.OutputType

/**
 * A callback measurement.
 */
interface CallbackStat : Output, Comparable<CallbackStat> {

    /** The callback ID. */
    val id: Int

    /** The callback name. */
    val name: String

    /** The point in time when the callback was received, in milliseconds. */
    val recorded: Long

    /** The point in time when the callback was created, in milliseconds (or zero if no creation time was specified). */
    val created: Long

    /** The time it took for the callback to execute, in milliseconds. */
    val time: Long

    /** The exceptional termination cause or null if execution completed normally. */
    val throwable: Throwable?

    /** True if an alert or warning should be logged. */
    val warn: Boolean

    /** True if the SoftPOS service disposed. */
    val disposed: Boolean?

    /** True if the SoftPOS service resumed. */
    val resumed: Boolean?

    /** The origin thread or null if the thread could not be determined. */
    val thread: Thread?

    override fun immutable(): Boolean =
        true

    /**
     * Redeclared abstract, so every implementation must supply its own toOutput.
     */
    abstract override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T

    /**
     * Inside CallbackStat this name shadows java.lang.Thread, so the thread property has this
     * type, not a JVM thread.
     */
    interface Thread {

        /** The thread ID. */
        val id: Long

        /** The thread name. */
        val name: String

        /** The thread is the main thread. */
        val main: Boolean

        /** True if the thread was unexpected like a Binder thread. */
        val unexpected: Boolean

    }

}
