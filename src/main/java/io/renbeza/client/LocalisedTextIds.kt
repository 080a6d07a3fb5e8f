/*
 * Declares four numeric ids for localised confirmation texts and builds them lazily into one set.
 * Both membership tests (`id in LocalisedTextIds`) and iteration go through that set.
 */
package io.renbeza.client

import io.renbeza.client.domain.unmodifiableSetOf



object LocalisedTextIds : Iterable<Int> {

    const val TEXT_CONFIRM_AMOUNT_CHANGE_LOYALTY = 100
    const val TEXT_CONFIRM_AMOUNT_CHANGE_SURCHARGE = 110
    const val TEXT_CONFIRM_AMOUNT_CHANGE_TIP = 120
    const val TEXT_CONFIRM_STORE_CARD = 200

    /**
     * PUBLICATION mode lets concurrent first readers each run the initializer, and every later
     * read sees the first set published.
     */
    private val lazyIds = lazy(LazyThreadSafetyMode.PUBLICATION) {
        unmodifiableSetOf(
            TEXT_CONFIRM_AMOUNT_CHANGE_LOYALTY,
            TEXT_CONFIRM_AMOUNT_CHANGE_SURCHARGE,
            TEXT_CONFIRM_AMOUNT_CHANGE_TIP,
            TEXT_CONFIRM_STORE_CARD)
    }

    @JvmStatic
    val ids: Set<Int> by lazyIds

    /**
     * Marked operator so `id in LocalisedTextIds` works; for example, 110 gives true and 130 gives
     * false.
     */
    @JvmStatic
    operator fun contains(id: Int): Boolean {
        return ids.contains(id)
    }

    override fun iterator(): Iterator<Int> {
        return ids.iterator()
    }

}

/**
 * A title and its text, as set on the options under one of the [LocalisedTextIds].
 */
fun textOf(title: String, text: String): Pair<String, String> = title to text
