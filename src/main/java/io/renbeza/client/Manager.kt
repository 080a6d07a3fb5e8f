/*
 * Turns actions of one type into requests and gives options and processing for each request.
 */
package io.renbeza.client

interface Manager<A : Action<*>> : LogProvider, Requests {

    val client: Client

    /**
     * Delegates to the three-argument form with a null request code.
     */
    fun requestFor(action: A, callback: RequestHandlerOnRequest): Boolean {
        return requestFor(action, null, callback)
    }

    fun requestFor(action: A, requestCode: Long?, callback: RequestHandlerOnRequest): Boolean

    fun options(request: Request): RequestOptions

    fun process(request: Request): Boolean
}
