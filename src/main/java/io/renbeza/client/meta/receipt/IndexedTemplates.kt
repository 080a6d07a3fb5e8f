package io.renbeza.client.meta.receipt

/**
 * toSet drops duplicate items and keeps first-seen order for findFirstTemplate.
 */
class IndexedTemplates(val indexed: Boolean = true, items:Collection<Traits> = emptySet(), val template: CharSequence? = null) : Choice(items.toSet()) {

    fun findFirstTemplate() = items.firstOrNull { it is State } as? State

    /** The block of this row, put first among its items by [ReceiptTemplate]. */
    val state: State? get() = findFirstTemplate()

    /**
     * Unindexed choices print in parentheses; extra keys follow a plus sign.
     */
    override fun toString() = if (indexed) if (traits.isEmpty()) items.toString() else "$items+${traits.keys}" else if (traits.isEmpty()) "($items)" else "($items+${traits.keys})"
}
