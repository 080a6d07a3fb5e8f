package com.fenvevo.base.common.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Add simple spacing or padding around a [RecyclerView]. One could add the same effect with
 * [RecyclerView.setPadding] and [RecyclerView.setClipToPadding]. Sometimes it's necessary though,
 * to add some spacing when you also need the views (aka items) to extend beyond their parent.
 *
 * @param padding this is the spacing around all the sides of the items (top, bottom, left and right)
 */
class SpacingItemDecorator(private val padding: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets padding on all sides, so neighbouring items sit twice as far apart as
        // the outer edges, e.g. padding 8 gives 16 between items.
        outRect.top = padding
        outRect.bottom = padding
        outRect.left = padding
        outRect.right = padding
    }
}
