/*
 * Finds the action item's checkbox by id; the search runs again on every invoke, with nothing
 * cached.
 */
package com.fenvevo.designlib.circuitui.components

import com.google.android.material.checkbox.MaterialCheckBox
import com.fenvevo.designlib.circuitui.R

internal class ItemCheckboxLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> MaterialCheckBox {
    override fun invoke() = item.findViewById<MaterialCheckBox>(R.id.item_checkbox)
}
