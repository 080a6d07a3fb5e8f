/*
 * Looks up the secondary image view in navigation and action list items by one shared id.
 */
package com.fenvevo.designlib.circuitui.components

import androidx.appcompat.widget.AppCompatImageView
import com.fenvevo.designlib.circuitui.R

/**
 * Nullable result: findViewById returns null when the item holds no view with this id, so callers
 * must handle that.
 */
internal class SecondaryImageLookup(private val item : SumUpMultiLineNavigationListItem) : () -> AppCompatImageView? {
    override fun invoke() = item.findViewById<AppCompatImageView?>(R.id.secondary_image)
}

internal class ActionItemSecondaryImageLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> AppCompatImageView {
    override fun invoke() = item.findViewById<AppCompatImageView>(R.id.secondary_image)
}
