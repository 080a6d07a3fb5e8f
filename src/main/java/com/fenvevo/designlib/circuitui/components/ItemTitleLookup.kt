/*
 * Function object that returns the action item's title text view, found by id per call.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

internal class ItemTitleLookup(private val item: SumUpMultiLineActionListItem) : () -> TextView {
    override fun invoke() = item.findViewById<TextView>(R.id.item_title)
}
