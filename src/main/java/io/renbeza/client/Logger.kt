/*
 * A logging contract whose operator shortcuts funnel into log, err and withTag. Each call returns
 * a Logger, so calls can be chained.
 */
package io.renbeza.client

interface Logger {

    fun log(message: String, vararg args: Any?): Logger

    fun err(throwable: Throwable, message: String, vararg args: Any?): Logger

    operator fun invoke(message: String, vararg args: Any?): Logger {
        return log(message, *args)
    }

    /**
     * A null throwable falls back to plain log, so callers can pass an optional error without
     * branching.
     */
    operator fun invoke(throwable: Throwable?, message: String, vararg args: Any?): Logger {
        return when (throwable) {
            null -> log(message, *args)
            else -> err(throwable, message, *args)
        }
    }

    fun withTag(tag: String): Logger

    /**
     * Lets `logger + "tag"` stand for withTag("tag").
     */
    operator fun plus(tag: String): Logger {
        return withTag(tag)
    }

}
