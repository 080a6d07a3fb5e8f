/*
 * Declares an annotation that marks code with the name of a lock.
 */
package io.renbeza.client.meta.process

/**
 * Source retention discards it at compile time, so reflection cannot see it.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class GuardedBy(val lock: String = "")
