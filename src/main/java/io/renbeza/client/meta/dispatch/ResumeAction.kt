package io.renbeza.client.meta.dispatch

/**
 * Represents a state machine that resumes or fails a known, tracked request.
 *
 * @param error the result of the request, or a cancellation or failure
 * @param request the known, tracked request to resume or fail
 * @param primary the optional result payload used when the error carries none
 * @param fallback the optional new state used when there is no error
 * @param location whether the result came from background or platform processing
 */
internal class ResumeAction(
    private val error: Any?,

    private val manager: RequestManager<*>,
    private val request: RequestImpl,
    private val primary: Any?,
    private val fallback: Any?,
    private val location: Boolean,
    ) : () -> Unit {

    override fun invoke() {

        val failure = error.asFailure()
        // A failure fills both the result and the state; with no failure the result is primary,
        // and the state is fallback or else the request's current state.
        val result = failure?.value ?: primary
        val state = failure ?: fallback ?: request.state

        manager.resolveRequest(request, result, state, location)
    }
}
