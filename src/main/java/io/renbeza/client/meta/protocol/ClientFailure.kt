/*
 * Runtime failure with an optional cause and a remote flag; a null message is replaced by a fixed
 * default string.
 */
package io.renbeza.client.meta.protocol

import io.renbeza.client.meta.process.describeArgs
import io.renbeza.client.meta.process.initCauseSafely

class ClientFailure(
    message: String? = null,
    cause: Throwable? = null,
    val remote: Boolean = false
) : RuntimeException(message ?: "__c1a3d3d81ade2f6bf786d848ea98b916__") {

    init {
        initCauseSafely(cause)
    }

    override fun toString() = describeArgs(message, remote)
}
