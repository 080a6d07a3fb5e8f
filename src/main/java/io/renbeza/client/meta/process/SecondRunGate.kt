package io.renbeza.client.meta.process

import io.renbeza.client.meta.dispatch.RunGateState

/**
 * Function that runs unguarded on the second run.
 */
internal class SecondRunGate<I>(
    private val action: (I?) -> Unit
) : (RunGateState<I>) -> RunGateState.StartState? {

    override fun invoke(caps: RunGateState<I>) = tryRun(caps)

    /**
     * Second run check. Runs the [action] on the second time. Returns the current status otherwise.
     */
    private fun tryRun(caps: RunGateState<I>): RunGateState.StartState? {

        // Only the second flag is checked, so this runs even if the first gate never ran.
        val state = caps.currentState()
        
        // Check if already ran
        if (! state.hasSecondRun) {
            
            val input = caps.getSecondValue()

            // Ensure that following invocations of this function do not result in a run
            caps.setSecondRan(true)

            // The flag is set before the action, so a throwing or re-entrant action does not run
            // twice.
            action(input)

            // Signal done
            return null

        }

        // Done
        return state

    }

}
