/*
 * Resolves the divider view inside the given list item each time it is called.
 */
package com.fenvevo.designlib.circuitui.components

import android.view.View
import com.fenvevo.designlib.circuitui.R

/**
 * Accessor for the divider view
 */
internal class DividerViewLookup(
    private val item: SumUpMultiLineNavigationListItem,
) : () -> View {

    /**
     * The return type is plain View, so callers get no widget-specific methods.
     */
    override fun invoke(): View = item.findViewById(R.id.divider)
}
