/*
 * Maps a config action's state and a picker to whatever picker.pick returns. The flag it passes
 * says whether the state lacks both of its first two arguments.
 */
package io.renbeza.client.meta.config

import io.renbeza.client.config.ConfigAction
import io.renbeza.client.meta.dispatch.ActionState
import io.renbeza.client.meta.dispatch.Picker

object ConfigOptionsMapper
    : Function2<ActionState<ConfigAction<*>>, Picker, Picker> {

    private fun applyConfig(
            state: ActionState<ConfigAction<*>>,
            picker: Picker): Picker {
        val arguments = state.arguments;
        // True only when neither of the first two arguments is set.
        val noArguments = arguments[0] == null && arguments[1] == null
        return picker.pick(noArguments);
    }

    // Forwards straight to applyConfig, and the Picker return type is inferred from it.
    override fun invoke(state: ActionState<ConfigAction<*>>, picker: Picker) = applyConfig(state, picker)
}
