/*
 * An Output that writes itself into an OutputBuilder, with an optional index.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Output

interface OutputConverter : Output {

    fun <T> writeTo(
        builder: OutputBuilder<T>,
        alternate: Boolean,
        index: Int? = null
    ): OutputBuilder<T>

}
