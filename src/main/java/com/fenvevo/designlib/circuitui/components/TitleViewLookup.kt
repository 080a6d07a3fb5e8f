/*
 * Supplies the TextView with the item_title ID inside the item on demand, returning null when none
 * exists.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

internal class TitleViewLookup(private val item : SumUpMultiLineNavigationListItem) : () -> TextView? {
    override fun invoke() = item.findViewById<TextView?>(R.id.item_title)
}
