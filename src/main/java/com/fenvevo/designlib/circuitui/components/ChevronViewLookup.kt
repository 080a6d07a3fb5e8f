/*
 * Gives callers a no-argument function that fetches the chevron image from the wrapped list item.
 */
package com.fenvevo.designlib.circuitui.components

import androidx.appcompat.widget.AppCompatImageView
import com.fenvevo.designlib.circuitui.R

/**
 * Accessor for the chevron view
 */
internal class ChevronViewLookup(
    private val item: SumUpMultiLineNavigationListItem,
) : () -> AppCompatImageView {
    /**
     * The id search runs on every call, and nothing is cached.
     */
    override fun invoke(): AppCompatImageView = item.findViewById(R.id.navigation_caret)
}
