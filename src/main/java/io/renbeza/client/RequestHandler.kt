package io.renbeza.client

/**
 * Follows a [Request] from its creation to its end; every callback has a default.
 */
interface RequestHandler : RequestHandlerOnRequest, RequestHandlerOnAbort, RequestHandlerOnRequestOptions {

    override fun onRequest(request: Request) {
    }

    override fun onRequestOptions(request: Request, options: RequestOptions) {
    }

    fun onProcessing(request: Request, update: String?) {
    }

    override fun onAbort(request: Request, aborted: Boolean, failure: Failure?) {
    }

    @Deprecated("As of 1.4.2, use RequestHandler.onFinal", ReplaceWith("onFinal"))
    fun onComplete(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
    }

    /**
     * Called last for every request, whatever its outcome.
     */
    fun onFinal(manager: Manager<*>, requestCode: Long?, request: Request, produced: Any?) {
    }
}

fun interface RequestHandlerOnRequest : CallbackMethod {

    fun onRequest(request: Request)
}

fun interface RequestHandlerOnAbort : CallbackMethod {

    fun onAbort(request: Request, aborted: Boolean, failure: Failure?)
}

fun interface RequestHandlerOnRequestOptions : CallbackMethod {

    fun onRequestOptions(request: Request, options: RequestOptions)
}
