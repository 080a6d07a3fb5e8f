/*
 * The default raise ignores scope and rethrows the given exception unchanged.
 */
package io.renbeza.client.meta.binding

interface Thrower {
    fun raise(scope: Any?, ae: ActionException) {
        throw ae
    }
}
