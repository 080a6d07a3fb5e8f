package com.fenvevo.base.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.fenvevo.base.common.R

/**
 * Given a recycler view with a linear layout manager run this decorator
 * to add dividers between items
 * @param startMargin start x coordinate of the divider
 * @param endMargin margin between the end of the divider and the right padding of the parent
 * @param verticalSpaceHeight verticalSpaceHeight between items, will get added to both top and bottom margins
 * @param showDivider use this to keep the space but not show any divider visually
 * @param showLastDivider show the divider after the last item
 */
class VerticalListDividerItemDecoration(
    context: Context,
    private val startMargin: Int = 0,
    private val endMargin: Int = 0,
    private val verticalSpaceHeight: Int = 0,
    private val showDivider: Boolean = true,
    private val showLastDivider: Boolean = true
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = ResourcesCompat.getDrawable(
        context.resources,
        R.drawable.vertical_list_divider_background,
        null
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Both offsets get the full height, so neighbouring items are 2 × verticalSpaceHeight
        // apart.
        outRect.top = verticalSpaceHeight
        outRect.bottom = verticalSpaceHeight
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {

        if (showDivider) {

            val right = parent.width - parent.paddingRight - endMargin

            for (i in 0 until parent.childCount) {

                val child = parent.getChildAt(i)
                val adapterPosition = parent.getChildAdapterPosition(child)
                // Positions run 0 to itemCount - 1, so with adjustment 0 nothing is excluded. With
                // -1 the last item is skipped, e.g. position 9 of 10 items.
                val lastDividerIndexAdjustment = if (showLastDivider) 0 else -1
                // Negative positions are skipped because those children have no adapter position.
                if (adapterPosition >= 0 &&
                    adapterPosition != (parent.layoutManager?.let { it.itemCount + lastDividerIndexAdjustment } ?: 0)
                ) {

                    val params = child.layoutParams as RecyclerView.LayoutParams

                    // Placed at the middle of the gap between items. Drawn over the items, so with
                    // verticalSpaceHeight 0 it covers the top of the view below.
                    val top = child.bottom + params.bottomMargin + verticalSpaceHeight
                    val bottom = top + divider!!.intrinsicHeight

                    divider.setBounds(startMargin, top, right, bottom)
                    divider.draw(c)
                }
            }
        }
    }
}
