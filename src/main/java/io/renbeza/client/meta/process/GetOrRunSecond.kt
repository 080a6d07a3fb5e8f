package io.renbeza.client.meta.process

import io.renbeza.client.meta.dispatch.RunGateState

/**
 * Function that runs unguarded on the second run.
 */
internal class GetOrRunSecond<I, O>(
    private val fallback: O?,
    private val action: (I?) -> O
) : (RunGateState<I>) -> O? {

    override fun invoke(caps: RunGateState<I>) = getOrRun(caps)

    /**
     * Second run check. Runs the [action] on the second time. Returns the [fallback] otherwise.
     */
    private fun getOrRun(caps: RunGateState<I>): O? {

        // Only the second flag is checked, so this runs without any first run.
        val state = caps.currentState()

        // Check if already ran
        if (state.hasSecondRun) {

            // Already ran, so return fallback
            return fallback

        } else {

            val input = caps.getSecondValue()

            // Ensure that following invocations of this function do not result in a run
            caps.setSecondRan(true)

            // The flag is already set, so a throwing action is not retried.
            return action(input)

        }

    }

}
