package io.renbeza.client.meta.format2

import io.renbeza.client.meta.model.StoredTemplate

/**
 * Storage that the operations built by [TemplateStoreOperations] run against.
 */
interface TemplateStore {

    fun <T : Any> saveAll(scope: Scope, items: List<T>)

    fun saveAt(scope: Scope, items: List<Any?>, index: Int)

    fun loadOne(scope: Scope): Any?

    fun loadBy(template: StoredTemplate, index: Int): Any?

    fun queryByText(scope: Scope, text: String, traits: List<StoredTemplate>): Any?

    fun removeAt(scope: Scope, items: List<Any?>, index: Int)

    fun subList(scope: Scope, traits: List<StoredTemplate>, items: List<Any?>, index: Int): List<Any?>

    fun deleteOne(scope: Scope)

    fun countAll(scope: Scope, traits: List<StoredTemplate>): Int?
}
