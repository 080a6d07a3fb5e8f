/*
 * Shows a styled tooltip popup, built with the Balloon library, next to a given anchor view. The
 * public show() turns one SumUpTooltipArrowPosition into all the placement settings.
 * getArrowOrientation picks the edge the arrow sits on, getArrowPosition picks how far along that
 * edge it sits, setTooltipMargin removes the margin on that edge, and the private show overload
 * picks which side of the anchor the popup opens on. After building, show() fills the inflated
 * layout's texts, icon and dismiss button, then displays the popup. The most recently built
 * balloon is kept in a field that the dismiss button reads.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpTooltipArrowPosition
import com.fenvevo.designlib.circuitui.utils.visible

/**
 * A View subclass used only as a holder for a Context; the tooltip itself is drawn by the Balloon
 * popup, not by this view.
 */
class SumUpTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Reassigned on every show() call, so it always holds the most recently built balloon. It is
     * read only inside show(), after it has been assigned.
     */
    private lateinit var balloon: Balloon

    fun show(
        anchorView: View,
        arrowPosition: SumUpTooltipArrowPosition,
        @StringRes headline: Int? = null,
        @StringRes subHeadline: Int,
        @DrawableRes headlineIcon: Int? = null,
        lifecycleOwner: LifecycleOwner?,
        sharedPreferencesKey: String? = null,
        showCounts: Int = 1,
        xOffset: Int = 0,
        yOffset: Int = 0,
        width: Int,
        height: Int?= null,
        dismissWhenTouchOutside: Boolean = false,
        onDismissButtonClicked: (() -> Unit)? = null,
        onTouchOutsideClicked: (() -> Unit)? = null,
        hasDismissButton: Boolean = true,
        autoDismissDuration: Long? = null
    ) {
        Balloon.Builder(context).also {
            it.setLayout(R.layout.sumup_tooltip)
            it.setWidth(width)
            // A null height is passed on as Int.MIN_VALUE rather than as a pixel size.
            it.setHeight(height ?: Int.MIN_VALUE)
            it.setArrowOrientation(getArrowOrientation(arrowPosition))
            it.setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
            // The arrow is placed as a fraction of the balloon's edge. For example, TOP_LEFT with
            // width 400 puts the arrow about 0.075 × 400 = 30 px from the start of the top edge.
            it.setArrowPosition(getArrowPosition(arrowPosition))
            it.setArrowSize(10)
            it.setCornerRadius(8f)
            it.setArrowElevation(0)
            it.setElevation(0)
            it.setOverlayPadding(0f)
            it.setPadding(0)
            // Must run on the same builder before build(), because it sets all four margins from
            // the arrow edge.
            setTooltipMargin(it, arrowPosition)
            it.setBalloonAnimation(BalloonAnimation.NONE)
            it.setLifecycleOwner(lifecycleOwner)
            it.setDismissWhenLifecycleOnPause(true)

            autoDismissDuration?.let { duration ->
                it.setAutoDismissDuration(duration)
            }

            // Giving an outside-touch callback forces dismiss-on-outside-touch to true and ignores
            // the dismissWhenTouchOutside flag. Without a callback, that flag decides.
            onTouchOutsideClicked?.let { listener ->
                it.setOnBalloonOutsideTouchListener { _, _ ->
                    listener()
                }
                it.setDismissWhenTouchOutside(true)
            } ?: run {
                it.setDismissWhenTouchOutside(dismissWhenTouchOutside)
            }

            // showCounts is applied only together with a preference name. With no key, it has no
            // effect and the tooltip is not limited by a stored count.
            if (sharedPreferencesKey != null) {
                it.setShowCounts(showCounts)
                it.setPreferenceName(sharedPreferencesKey)
            }

            balloon = it.build()
        }

        val balloonContentView = balloon.getContentView()
        val tooltipSubHeadline = balloonContentView.findViewById<TextView>(R.id.tooltip_description)
        // subHeadline is required, so the description text is always set.
        tooltipSubHeadline.setText(subHeadline)
        val tooltipHeadline = balloonContentView.findViewById<TextView>(R.id.tooltip_title)
        tooltipHeadline.visible(headline != null)
        // With no headline, the title is hidden and the description gets fresh LayoutParams. These
        // new params carry only wrap-content size and zero margins. They do not keep any
        // constraints defined for it in the layout file.
        headline?.let { tooltipHeadline.setText(headline) } ?: kotlin.run {
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            params.setMargins(0, 0, 0, 0)
            tooltipSubHeadline.layoutParams = params
        }

        balloonContentView.findViewById<AppCompatImageView>(R.id.tooltip_dismiss).apply {
            visible(hasDismissButton)
            // The caller's callback runs first, then the popup is dismissed. The listener reads
            // the balloon field when clicked, so it acts on whichever balloon was built last.
            setOnClickListener {
                onDismissButtonClicked?.invoke()
                balloon.dismiss()
            }
        }

        // The icon view is touched only when an icon is given; otherwise its visibility stays as
        // the layout defines it.
        headlineIcon?.let {
            balloonContentView.findViewById<AppCompatImageView>(R.id.tooltip_title_icon)
                .apply {
                    setImageResource(headlineIcon)
                    visibility = VISIBLE
                }
        }

        balloonContentView.findViewById<TextView>(R.id.tooltip_steps)
        balloonContentView.findViewById<TextView>(R.id.tooltip_next)
            .apply {
                // OR-ing in the underline flag keeps the text's existing paint flags.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }

        show(balloon, anchorView, arrowPosition, xOffset, yOffset)
    }

    /**
     * Uses a 20 px margin on every side except the side the arrow points from, which gets 0. For
     * example, RIGHT_TOP maps to END, which gives right 0 and top, bottom and left 20.
     */
    private fun setTooltipMargin(
        builder: Balloon.Builder,
        arrowPosition: SumUpTooltipArrowPosition
    ) {
        val tooltipMargin = 20
        val tooltipWithoutMargin = 0
        builder.setMarginTop(
            if (getArrowOrientation(arrowPosition) == ArrowOrientation.TOP) tooltipWithoutMargin else tooltipMargin
        )
        builder.setMarginRight(
            if (getArrowOrientation(arrowPosition) == ArrowOrientation.END) tooltipWithoutMargin else tooltipMargin
        )
        builder.setMarginBottom(
            if (getArrowOrientation(arrowPosition) == ArrowOrientation.BOTTOM) tooltipWithoutMargin else tooltipMargin
        )
        builder.setMarginLeft(
            if (getArrowOrientation(arrowPosition) == ArrowOrientation.START) tooltipWithoutMargin else tooltipMargin
        )
    }

    /**
     * Each group of three positions sharing a prefix maps to one edge. TOP_* maps to TOP, RIGHT_*
     * to END, BOTTOM_* to BOTTOM, and LEFT_* to START.
     */
    private fun getArrowOrientation(arrowPosition: SumUpTooltipArrowPosition): ArrowOrientation {
        return when (arrowPosition) {
            SumUpTooltipArrowPosition.TOP_LEFT -> ArrowOrientation.TOP
            SumUpTooltipArrowPosition.TOP_CENTER -> ArrowOrientation.TOP
            SumUpTooltipArrowPosition.TOP_RIGHT -> ArrowOrientation.TOP
            SumUpTooltipArrowPosition.RIGHT_TOP -> ArrowOrientation.END
            SumUpTooltipArrowPosition.RIGHT_CENTER -> ArrowOrientation.END
            SumUpTooltipArrowPosition.RIGHT_BOTTOM -> ArrowOrientation.END
            SumUpTooltipArrowPosition.BOTTOM_LEFT -> ArrowOrientation.BOTTOM
            SumUpTooltipArrowPosition.BOTTOM_CENTER -> ArrowOrientation.BOTTOM
            SumUpTooltipArrowPosition.BOTTOM_RIGHT -> ArrowOrientation.BOTTOM
            SumUpTooltipArrowPosition.LEFT_TOP -> ArrowOrientation.START
            SumUpTooltipArrowPosition.LEFT_CENTER -> ArrowOrientation.START
            SumUpTooltipArrowPosition.LEFT_BOTTOM -> ArrowOrientation.START
        }
    }

    /**
     * Positions along the top and bottom edges use 0.075, 0.5 and 0.925, placing the arrow near
     * the ends or in the middle. Positions along the side edges use 0.25, 0.5 and 0.75.
     */
    private fun getArrowPosition(arrowPosition: SumUpTooltipArrowPosition): Float {
        return when (arrowPosition) {
            SumUpTooltipArrowPosition.TOP_LEFT -> 0.075f
            SumUpTooltipArrowPosition.TOP_CENTER -> 0.5f
            SumUpTooltipArrowPosition.TOP_RIGHT -> 0.925f
            SumUpTooltipArrowPosition.RIGHT_TOP -> 0.25f
            SumUpTooltipArrowPosition.RIGHT_CENTER -> 0.5f
            SumUpTooltipArrowPosition.RIGHT_BOTTOM -> 0.75f
            SumUpTooltipArrowPosition.BOTTOM_LEFT -> 0.075f
            SumUpTooltipArrowPosition.BOTTOM_CENTER -> 0.5f
            SumUpTooltipArrowPosition.BOTTOM_RIGHT -> 0.925f
            SumUpTooltipArrowPosition.LEFT_TOP -> 0.25f
            SumUpTooltipArrowPosition.LEFT_CENTER -> 0.5f
            SumUpTooltipArrowPosition.LEFT_BOTTOM -> 0.75f
        }
    }

    /**
     * Shows the balloon using custom position which is based on the ones supported by the Balloon library.
     */
    private fun show(
        balloon: Balloon,
        anchorView: View,
        arrowPosition: SumUpTooltipArrowPosition,
        xOffset: Int = 0,
        yOffset: Int = 0
    ) {
        // The popup opens on the side of the anchor opposite its arrow edge, so the arrow points
        // back at the anchor. For example, a TOP_* arrow uses showAlignBottom and a LEFT_* arrow
        // uses showAlignRight. The offsets are passed through unchanged.
        when (arrowPosition) {
            SumUpTooltipArrowPosition.TOP_LEFT -> balloon.showAlignBottom(anchorView,xOffset, yOffset)
            SumUpTooltipArrowPosition.TOP_CENTER -> balloon.showAlignBottom(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.TOP_RIGHT -> balloon.showAlignBottom(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.RIGHT_TOP -> balloon.showAlignLeft(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.RIGHT_CENTER -> balloon.showAlignLeft(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.RIGHT_BOTTOM -> balloon.showAlignLeft(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.BOTTOM_LEFT -> balloon.showAlignTop(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.BOTTOM_CENTER -> balloon.showAlignTop(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.BOTTOM_RIGHT -> balloon.showAlignTop(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.LEFT_TOP -> balloon.showAlignRight(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.LEFT_CENTER -> balloon.showAlignRight(anchorView, xOffset, yOffset)
            SumUpTooltipArrowPosition.LEFT_BOTTOM -> balloon.showAlignRight(anchorView, xOffset, yOffset)
        }
    }
}
