/*
 * Returns the action item's label text view, looked up by id on every invoke, never cached.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

internal class ItemLabelLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> TextView {
    override fun invoke() = item.findViewById<TextView>(R.id.item_label)
}
