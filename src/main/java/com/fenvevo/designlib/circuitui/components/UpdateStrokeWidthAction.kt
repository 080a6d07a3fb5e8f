/*
 * Sets each chip's stroke width to the selector's selected or normal border width, based on its
 * checked state.
 */
package com.fenvevo.designlib.circuitui.components

import com.google.android.material.chip.Chip

private class UpdateStrokeWidthAction(private val selector: SumUpSelector) :
    (Int, Chip) -> Unit {
    override fun invoke(index: Int, chip: Chip) = chip.setChipStrokeWidth(
        if (chip.isChecked) selector.selectedBorderWidth
        else selector.borderWidth
    )
}
