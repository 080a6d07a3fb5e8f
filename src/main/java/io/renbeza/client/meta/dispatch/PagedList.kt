/*
 * Collects list results that arrive in chunks into one growing items list. The list is capped at
 * max once the action is no longer alive. The accumulated list is wrapped again as a chunked
 * result and passed to the superclass's onSuccess, and clear drops the buffer.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Chunkable
import io.renbeza.client.Request
import io.renbeza.client.asChunked
import io.renbeza.client.chunk
import io.renbeza.client.processChunks

open class PagedList<T>(private val max: Int = Int.MAX_VALUE) : SuspendAction<List<T>>() {
    var items: ArrayList<T>? = null
        private set

    final override fun onSuccess(request: Request, result: List<T>) {
        // Items persist across calls, so later chunks append to the same list until clear resets
        // it to null.
        val items = items ?: ArrayList<T>(result.size).also { this.items = it }
        var suspend = false
        if ((request as Chunkable).processChunks(result) { v, _, _, _ ->
                items += v
                suspend = items.size >= max && !alive
                !suspend
            }) {
            //a suspended result is only partial, so it is marked as capped
            val chunk = chunk(result)
            val capped = suspend || chunk?.capped == true
            //send the collected items rather than the current result
            super.onSuccess(request, this.items!!.asChunked(request, end = chunk, capped = capped))
        }
    }

    final override fun clear() {
        super.clear()
        items = null
    }
}
