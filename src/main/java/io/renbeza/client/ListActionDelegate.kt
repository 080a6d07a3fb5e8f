/*
 * Splits a successful list result into its value and chunk for callOnSuccess, which subclasses
 * must override.
 */
package io.renbeza.client

open class ListActionDelegate(identifier: Int, arity: Int) : ActionDelegate(identifier, arity) {

    override fun onSuccess(request: Request, result: Any?) {
        @Suppress("UNCHECKED_CAST")
        result as Pair<Any?, ChunkedList.Chunk?>
        callOnSuccess(request, result.first, result.second)
    }

    open fun callOnSuccess(request: Request, result: Any?, chunk: ChunkedList.Chunk?) {
        throw AbstractMethodError("!l:100")
    }

}
