/*
 * Lets callers look up the bound service for an action.
 */
package io.renbeza.client.meta.binding

internal interface Connector {

    fun connect(action: ActionRequest? = null): io.renbeza.client.meta.connection.BoundService?

}
