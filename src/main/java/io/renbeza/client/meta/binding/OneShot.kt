/*
 * Runtime-retained annotation for classes, functions or type aliases, holding an action name, a
 * code and a once flag.
 */
package io.renbeza.client.meta.binding

import io.renbeza.client.meta.process.Marker

@Marker
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.TYPEALIAS)
@Retention(AnnotationRetention.RUNTIME)
annotation class OneShot(
    val action: String = "",
    val code: Int = 0,
    val once: Boolean = false,
)
