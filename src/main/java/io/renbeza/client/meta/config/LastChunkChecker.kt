/*
 * Treats any value that is not a ReadOnlyChunkList as final. A chunk list counts as final only
 * when its chunk is last.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.meta.dispatch.RequestImpl
import io.renbeza.client.meta.protocol.ReadOnlyChunkList

object LastChunkChecker : Function2<RequestImpl?, Any?, Boolean> {
    override fun invoke(request: RequestImpl?, value: Any?): Boolean {
        return value !is ReadOnlyChunkList<*> ||
                value.chunk.last
    }
}
