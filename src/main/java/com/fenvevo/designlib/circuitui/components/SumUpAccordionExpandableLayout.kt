package com.fenvevo.designlib.circuitui.components

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** The part of an accordion that opens and closes, animating its height. */
class SumUpAccordionExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    var isExpanded: Boolean = false
        private set

    private var onExpanded: (Boolean) -> Unit = {}
    private var onChevronDrawableResChange: (Boolean) -> Unit = {}

    init {
        orientation = VERTICAL
        visibility = View.GONE
    }

    fun setOnExpanded(listener: (Boolean) -> Unit) {
        onExpanded = listener
    }

    fun setOnChevronDrawableResChange(listener: (Boolean) -> Unit) {
        onChevronDrawableResChange = listener
    }

    fun toggle(animate: Boolean = true) {
        if (isExpanded) collapse(animate) else expand(animate)
    }

    fun expand(animate: Boolean = true) {
        setExpanded(true, animate)
    }

    fun collapse(animate: Boolean = true) {
        setExpanded(false, animate)
    }

    private fun setExpanded(expanded: Boolean, animate: Boolean) {
        val changed = isExpanded != expanded
        isExpanded = expanded
        onChevronDrawableResChange(expanded)
        if (!animate) {
            layoutParams?.height = LayoutParams.WRAP_CONTENT
            visibility = if (expanded) View.VISIBLE else View.GONE
        } else {
            measure(MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED)
            val target = measuredHeight
            visibility = View.VISIBLE
            ValueAnimator.ofInt(if (expanded) 0 else height, if (expanded) target else 0).apply {
                duration = ANIMATION_DURATION_MS
                addUpdateListener {
                    layoutParams.height = it.animatedValue as Int
                    requestLayout()
                }
                doOnEnd(expanded)
                start()
            }
        }
        if (changed) onExpanded(expanded)
    }

    private fun ValueAnimator.doOnEnd(expanded: Boolean) {
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                layoutParams.height = LayoutParams.WRAP_CONTENT
                visibility = if (expanded) View.VISIBLE else View.GONE
            }
        })
    }

    private companion object {
        const val ANIMATION_DURATION_MS = 300L
    }
}
