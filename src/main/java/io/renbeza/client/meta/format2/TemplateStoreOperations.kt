package io.renbeza.client.meta.format2

import io.renbeza.client.meta.model.StoredTemplate
import kotlin.jvm.internal.Ref

/**
 * Builds operations on [template]; each returned function runs its operation against a [TemplateStore].
 */
class TemplateStoreOperations internal constructor(val template: StoredTemplate) {

    /**
     * Saves the given items.
     */
    fun <T : Any> saveAll(scope: Scope, items: List<T>): (TemplateStore) -> Unit = { it.saveAll(scope, items) }

    /**
     * Saves the given value at the given index.
     */
    fun <T : Any> saveWithIndex(scope: Scope, value: T, index: Int): (TemplateStore) -> Unit {
        // The value is wrapped in a one-element list that is built once and shared by every run.
        val items = listOf(value)
        // The index is boxed once and never reassigned, so every run of the returned function
        // saves at the index given here.
        val position = Ref.IntRef().apply { element = index }
        return { it.saveAt(scope, items, position.element) }
    }

    /**
     * Saves the given value at the given index.
     */
    fun <T : Any> saveWithCounter(scope: Scope, value: T, index: Int): (TemplateStore) -> Unit {
        val items = listOf(value)
        // As in saveWithIndex, every run uses the index given here.
        val position = Ref.IntRef().apply { element = index }
        return { it.saveAt(scope, items, position.element) }
    }

    /**
     * Loads the single object of the given scope.
     */
    fun loadOne(scope: Scope): (TemplateStore) -> Any? = { it.loadOne(scope) }

    /**
     * Gets the item of [template] at the given index.
     */
    fun loadBy(index: Int): (TemplateStore) -> Any? = { it.loadBy(template, index) }

    /**
     * Gets the item matching the given text query, restricted by the given traits.
     */
    fun queryByText(scope: Scope, query: String?, traits: List<StoredTemplate> = emptyList()): (TemplateStore) -> Any? {
        // A null query fails here, when the operation is built, rather than each time it runs; the
        // returned function captures a non-null text.
        val text = query as String
        return { it.queryByText(scope, text, traits) }
    }

    /**
     * Removes the item at the given index.
     */
    fun removeBy(scope: Scope, index: Int): (TemplateStore) -> Unit {
        // No items are passed; only the scope and index pick what is removed.
        val items = emptyList<Any?>()
        return { it.removeAt(scope, items, index) }
    }

    /**
     * Gets the items starting at the given index; missing traits count as none.
     */
    fun subList(scope: Scope, traits: List<StoredTemplate>? = emptyList(), fromIndex: Int, toIndex: Int): (TemplateStore) -> List<Any?> {
        val items = emptyList<Any?>()
        return { it.subList(scope, traits ?: emptyList(), items, fromIndex) }
    }

    /**
     * Deletes the single object of the given scope.
     */
    fun deleteOne(scope: Scope): (TemplateStore) -> Unit = { it.deleteOne(scope) }

    /**
     * Gets the number of items; missing traits count as none.
     */
    fun countAll(scope: Scope, traits: List<StoredTemplate>? = emptyList()): (TemplateStore) -> Int? = { it.countAll(scope, traits ?: emptyList()) }

}
