package io.renbeza.client.meta.format2

/**
 * Marks a member whose value [PersistedCollector] records in its store under each of the given field names.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
annotation class Persisted(vararg val field: String)
