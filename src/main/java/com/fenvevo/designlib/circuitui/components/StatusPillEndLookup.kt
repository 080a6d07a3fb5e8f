/*
 * Supplies the item's end status pill on demand, returning null when the item has no view with
 * that ID.
 */
package com.fenvevo.designlib.circuitui.components

import com.fenvevo.designlib.circuitui.R

internal class StatusPillEndLookup(private val item : SumUpMultiLineNavigationListItem) : () -> SumUpStatusPill? {
    override fun invoke() = item.findViewById<SumUpStatusPill?>(R.id.status_pill_end)
}
