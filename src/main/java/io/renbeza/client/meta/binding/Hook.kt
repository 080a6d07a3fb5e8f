/*
 * Runtime-retained function annotation naming a component class, an ActionType (default START), a
 * collate switch and integer flags.
 */
package io.renbeza.client.meta.binding

import io.renbeza.client.meta.process.Marker
import kotlin.reflect.KClass

@Marker
@Step
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Hook(
    val collate: Boolean = false,
    val component: KClass<*>,
    val connect: ActionType = ActionType.START,
    val flags: Int = 0,
)
