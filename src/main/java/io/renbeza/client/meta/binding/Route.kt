package io.renbeza.client.meta.binding

import io.renbeza.client.meta.process.Marker

/**
 * Marks a class or function with an action name and code.
 */
@Marker
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.TYPEALIAS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Route(
    val action: String = "",
    val code: Int = 0,
    val collate: Boolean = true,
)
