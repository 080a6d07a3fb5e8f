/*
 * Finds the action item's icon as a ShapeableImageView by id; as a function type, callers simply
 * invoke it.
 */
package com.fenvevo.designlib.circuitui.components

import com.google.android.material.imageview.ShapeableImageView
import com.fenvevo.designlib.circuitui.R

internal class ItemIconLookup(
    private val item: SumUpMultiLineActionListItem,
) : () -> ShapeableImageView {
    override fun invoke() = item.findViewById<ShapeableImageView>(R.id.item_icon)
}
