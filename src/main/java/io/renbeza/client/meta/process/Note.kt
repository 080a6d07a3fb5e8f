package io.renbeza.client.meta.process

/**
 * Annotation to provide additional details.
 */
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
annotation class Note(val note: String = "")
