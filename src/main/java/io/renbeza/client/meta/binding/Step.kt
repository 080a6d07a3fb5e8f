/*
 * Runtime annotation, itself carrying Route and OneShot, that supplies an action name, a code and
 * collate (default true).
 */
package io.renbeza.client.meta.binding

import io.renbeza.client.meta.process.Marker

@Marker
@Route
@OneShot
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.TYPEALIAS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Step(
    val action: String = "",
    val code: Int = 0,
    val collate: Boolean = true,
)
