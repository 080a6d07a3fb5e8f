/*
 * Supplies the item's start status pill on demand, returning null when the item has no view with
 * that ID.
 */
package com.fenvevo.designlib.circuitui.components

import com.fenvevo.designlib.circuitui.R

internal class StatusPillLookup(private val item : SumUpMultiLineNavigationListItem) : () -> SumUpStatusPill? {
    override fun invoke() = item.findViewById<SumUpStatusPill?>(R.id.status_pill)
}
