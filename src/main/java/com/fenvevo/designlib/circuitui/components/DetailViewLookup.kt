/*
 * Supplies the wrapped list item's detail text view whenever this object is called as a function.
 */
package com.fenvevo.designlib.circuitui.components

import android.widget.TextView
import com.fenvevo.designlib.circuitui.R

/**
 * Accessor for the detail view
 */
internal class DetailViewLookup(
    private val item: SumUpMultiLineNavigationListItem,
) : () -> TextView {
    /**
     * The view is looked up fresh and not stored.
     */
    override fun invoke(): TextView = item.findViewById(R.id.item_detail)
}
