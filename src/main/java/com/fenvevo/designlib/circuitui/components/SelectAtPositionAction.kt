package com.fenvevo.designlib.circuitui.components

import com.google.android.material.chip.Chip

/**
 * Selects the chip whose index matches [position] and deselects all others.
 * @param position the position in the selector's children at which to perform the action.
 * @param selector the selector on which the action is performed.
 */
private class SelectAtPositionAction(
    private val position: Int,
    private val selector: SumUpSelector
) : (Int, Chip) -> Unit {
    /**
     * Only an index equal to position is selected; any out-of-range position leaves every chip
     * deselected.
     */
    override fun invoke(index: Int, chip: Chip) {
        if (index == position) {
            selector.select(chip)
        } else {
            selector.deselect(chip)
        }
    }
}
