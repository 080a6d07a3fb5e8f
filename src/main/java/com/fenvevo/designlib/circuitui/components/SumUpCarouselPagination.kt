/*
 * Shows one dot per pager page and highlights the dot at a given position. attachToViewPager
 * removes any old dots, inflates one per adapter page and selects the pager's current item without
 * animation. Later selectPage calls move the highlight.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.fenvevo.designlib.circuitui.databinding.SumupCarouselPaginationItemBinding

/**
 * Duration of the page transition.
 */
private const val TRANSITION_DURATION = 200

/** Page dots under a pager; the dot of the current page is the selected one. */
class SumUpCarouselPagination @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    fun attachToViewPager(viewPager: ViewPager) {
        removeAllViews()
        // A pager with no adapter gives zero dots.
        val count = viewPager.adapter?.count ?: 0
        repeat(count) {
            addView(SumupCarouselPaginationItemBinding.inflate(LayoutInflater.from(context), this, false).root)
        }
        selectPage(viewPager.currentItem, animate = false)
    }

    fun selectPage(position: Int, animate: Boolean) {
        for (index in 0 until childCount) {
            val dot = getChildAt(index)
            dot.isSelected = index == position
            // Only the dot at position is fully opaque; every other dot is faded to
            // UNSELECTED_ALPHA.
            val alpha = if (index == position) 1f else UNSELECTED_ALPHA
            // Animated changes take TRANSITION_DURATION (200 ms). A position outside the dot range
            // leaves every dot unselected.
            if (animate) dot.animate().alpha(alpha).setDuration(TRANSITION_DURATION.toLong()).start() else dot.alpha = alpha
        }
    }

    private companion object {
        const val UNSELECTED_ALPHA = 0.4f
    }
}
