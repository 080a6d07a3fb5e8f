package io.renbeza.client

/**
 * An action executed through a [Manager], delivering its result of type [R] to [onSuccess].
 */
interface Action<out R> : FailureHandler
{

    /**
     * Called with the result of the action for the given [request].
     */
    public fun onSuccess(request: Request, result: @UnsafeVariance R)


    // Only forwards to the FailureHandler default, so the inherited failure behaviour is
    // unchanged.
    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure)
    {
        super.onFailure(manager, request, failure)
    }


    /**
     * A callback issued while a request is being processed.
     */
    interface Callback<T>
    {

        operator fun invoke(request: Request, value: T): Boolean


        /**
         * There is no default body, so implementers must still provide this alongside invoke.
         */
        @Deprecated("As of 1.4.4, use Action.Callback.invoke", ReplaceWith("invoke"))
        fun accept(request: Request, value: T): Boolean


        /**
         * Aborts the [request] with the given detailed code and optional reason.
         */
        fun abort(request: Request, detailedCode: Int, reason: String? = null): Boolean
        {
            // The three-argument form always aborts without an onAbort handler.
            return abort(request, detailedCode, reason, null)
        }

        /**
         * onAbort has no default, so abort(request, code) or abort(request, code, reason) always
         * resolves to the overload above.
         */
        fun abort(request: Request, detailedCode: Int, reason: String? = null, onAbort: RequestHandlerOnAbort?): Boolean


        public fun expires(): Long


        public fun responseTo(): Int
    }


    /**
     * A callback that also processes the chunks of a [ChunkedList].
     */
    public interface ChunkableCallback<T> : Callback<T>, Chunkable
    {

        public override fun processChunk(current: ChunkedList.Chunk): Boolean

    }


    public interface Caller {
    }


    interface AwaitingCallbackMethod : CallbackMethod
}
