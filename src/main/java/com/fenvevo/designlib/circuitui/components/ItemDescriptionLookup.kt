/*
 * Returns the action item's description text view, found by id each time it is invoked.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

internal class ItemDescriptionLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> TextView {
    override fun invoke() = item.findViewById<TextView>(R.id.item_description)
}
