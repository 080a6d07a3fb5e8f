package io.renbeza.client.meta

/**
 * Marks a value that is valid only during the call that receives it and must not be kept.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
annotation class ShortLived
