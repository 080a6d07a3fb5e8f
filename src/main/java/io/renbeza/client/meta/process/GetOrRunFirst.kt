package io.renbeza.client.meta.process

import io.renbeza.client.meta.dispatch.RunGateState

/**
 * Function that runs unguarded on the first run.
 */
internal class GetOrRunFirst<I, O>(
    private val fallback: O?,
    private val action: (I?) -> O
) : (RunGateState<I>) -> O? {

    override fun invoke(caps: RunGateState<I>) = getOrRun(caps)

    /**
     * First run check. Runs the [action] on the first time. Returns the [fallback] otherwise.
     */
    private fun getOrRun(caps: RunGateState<I>): O? {

        // Every call after the first returns the same fallback, so a null result may mean either a
        // skipped call or an action returning null.
        val state = caps.currentState()

        // Check if already ran
        if (state.hasFirstRun) {

            // Already ran, so return fallback
            return fallback

        } else {

            val input = caps.getFirstValue()

            // Ensure that following invocations of this function do not result in a run
            caps.setFirstRan(true)

            // The flag is already set, so a throwing action is not retried on the next call.
            return action(input)

        }

    }

}
