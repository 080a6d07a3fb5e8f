/*
 * Narrows Action for transactions: implementers must supply onSuccess, while onFailure keeps
 * Action's default behaviour by delegating to it explicitly.
 */
package io.renbeza.client.transaction

import io.renbeza.client.Action
import io.renbeza.client.Failure
import io.renbeza.client.Manager
import io.renbeza.client.Request

interface TransactionAction<T> : Action<T> {

    override fun onSuccess(request: Request, result: T)
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) =
        super.onFailure(manager, request, failure)

}
