/*
 * Maps an action to itself with no once flag and no parameter types.
 */
package io.renbeza.client.meta.binding

internal object TripleMapper : (ActionRequest) -> Triple<ActionRequest, Boolean?, Array<Class<*>>?> {
    override fun invoke(action: ActionRequest): Triple<ActionRequest, Boolean?, Array<Class<*>>?> = Triple(
        action, null, null
    )
}
