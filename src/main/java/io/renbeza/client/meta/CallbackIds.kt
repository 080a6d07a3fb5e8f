/*
 * Defines the integer callback IDs as constants and exposes them all as one lazily built set,
 * which backs membership checks and iteration. The values sit in three spaced bands: 5 to 30, 100
 * to 110 and 200 to 350.
 */
package io.renbeza.client.meta

import io.renbeza.client.domain.unmodifiableSetOf
import kotlin.LazyThreadSafetyMode.PUBLICATION

object CallbackIds : Iterable<Int> {

    const val CALLBACK_ON_TARGETS = 5
    const val CALLBACK_REQUEST_FOR = 10
    const val CALLBACK_ON_CONNECT = 20
    const val CALLBACK_ON_CAPABILITIES = 25
    const val CALLBACK_ON_DISPOSE = 30

    const val CALLBACK_ON_SUCCESS = 100
    const val CALLBACK_ON_FAILURE = 110

    const val CALLBACK_ON_AMOUNT = 200
    const val CALLBACK_ON_CREDENTIALS = 210
    const val CALLBACK_ON_STORE = 220
    const val CALLBACK_ON_REQUEST = 300
    const val CALLBACK_ON_REQUEST_OPTIONS = 310
    const val CALLBACK_ON_ABORT = 320
    const val CALLBACK_ON_PROCESSING = 330
    const val CALLBACK_ON_COMPLETE = 340
    const val CALLBACK_ON_RESULT = 345
    const val CALLBACK_ON_FINAL = 350

    /**
     * Reads the lazy holder on each call; the holder is declared further down but is set up while
     * the object initializes, before this getter can be reached.
     */
    @JvmStatic
    val ids: Set<Int>
        get() = idSetLazy.value

    @JvmStatic
    operator fun contains(id: Int): Boolean =
        ids.contains(id)

    override fun iterator(): Iterator<Int> =
        ids.iterator()

    /**
     * With PUBLICATION, several threads may run the initializer at once, but only the first result
     * is published; the set holds 17 distinct values.
     */
    private val idSetLazy = lazy(PUBLICATION) {
        unmodifiableSetOf(
            CALLBACK_ON_TARGETS,
            CALLBACK_REQUEST_FOR,
            CALLBACK_ON_CONNECT,
            CALLBACK_ON_CAPABILITIES,
            CALLBACK_ON_DISPOSE,

            CALLBACK_ON_SUCCESS,
            CALLBACK_ON_FAILURE,

            CALLBACK_ON_AMOUNT,
            CALLBACK_ON_CREDENTIALS,
            CALLBACK_ON_STORE,
            CALLBACK_ON_REQUEST,
            CALLBACK_ON_REQUEST_OPTIONS,
            CALLBACK_ON_ABORT,
            CALLBACK_ON_PROCESSING,
            CALLBACK_ON_COMPLETE,
            CALLBACK_ON_RESULT,
            CALLBACK_ON_FINAL,
        )
    }

}
