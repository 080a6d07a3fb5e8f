/*
 * Looks up the status line view in navigation and action list items by one shared id.
 */
package com.fenvevo.designlib.circuitui.components

import com.fenvevo.designlib.circuitui.R

/**
 * Declared nullable, because findViewById returns null when no view has this id.
 */
internal class StatusLineLookup(private val item : SumUpMultiLineNavigationListItem) : () -> SumUpStatusLine? {
    override fun invoke() = item.findViewById<SumUpStatusLine?>(R.id.status_line)
}

internal class ActionItemStatusLineLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> SumUpStatusLine {
    override fun invoke() = item.findViewById<SumUpStatusLine>(R.id.status_line)
}
