package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import com.fenvevo.designlib.circuitui.R
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** Row of selectable chips; a selected chip gets the thicker border. */
class SumUpSelector @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ChipGroup(context, attrs, defStyleAttr) {
    val borderWidth: Float = resources.getDimension(R.dimen.sumup_selector_border_width)
    val selectedBorderWidth: Float = resources.getDimension(R.dimen.sumup_selector_selected_border_width)

    fun select(chip: Chip) {
        chip.isChecked = true
        chip.chipStrokeWidth = selectedBorderWidth
    }

    fun deselect(chip: Chip) {
        chip.isChecked = false
        chip.chipStrokeWidth = borderWidth
    }
}
