package com.fenvevo.designlib.circuitui.components

// Default checkbox listener: ignores the new state.
internal object OnCheckBoxChange : (Boolean) -> Unit {
    /**
     * This object holds no state, so one instance can serve any number of items.
     */
    override fun invoke(checked: Boolean) = Unit
}
