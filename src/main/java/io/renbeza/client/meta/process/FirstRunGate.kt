package io.renbeza.client.meta.process

import io.renbeza.client.meta.dispatch.RunGateState

/**
 * Function that runs unguarded on the first run.
 */
internal class FirstRunGate<I>(
    private val action: (I?) -> Unit
) : (RunGateState<I>) -> RunGateState.StartState? {

    override fun invoke(caps: RunGateState<I>) = tryRun(caps)

    /**
     * First run check. Runs the [action] on the first time. Returns the current status otherwise.
     */
    private fun tryRun(caps: RunGateState<I>): RunGateState.StartState? {

        // Returns null when the action ran on this call, or the unchanged state when it had
        // already run.
        val state = caps.currentState()

        // Check if already ran
        if (! state.hasFirstRun) {

            val input = caps.getFirstValue()

            // Ensure that following invocations of this function do not result in a run
            caps.setFirstRan(true)

            // The flag is set before the action, so an action that throws or re-enters this gate
            // does not run again.
            action(input)

            // Signal done
            return null

        }

        // Done
        return state

    }

}
