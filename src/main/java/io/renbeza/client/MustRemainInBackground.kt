package io.renbeza.client

interface MustRemainInBackground<R> : ProcessingAction<R> {

    // No early result by default.
    val earlyResult: Boolean
        get() = false

    /**
     * By default the result is ignored, and implementors override this to observe it.
     */
    fun onResult(request: Request, result: R?, failure: Failure?) = Unit

}
