/*
 * A paged-list action of strings with no parameters, which adds only failure forwarding without
 * the manager and a description built by stringify.
 */
package io.renbeza.client.config

import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.meta.dispatch.PagedList

internal class GetRuntimeAction : PagedList<String>(), GetRuntime {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) = onFailure(request, failure)

    override fun toString(): String {
        return stringify("GetRuntime.callAwait")
    }

}
