/*
 * Builds a one-line navigation row from an inflated layout and fills its icon, title, label and
 * status pill from XML attributes, then from public setters. The label and the status pill share
 * one slot: setting a non-null value on either hides the other, and setting null hides only the
 * one being set. Child views are looked up lazily, so every lookup runs after the init block has
 * inflated the layout. Because init applies the label before the status pill, a pill text given in
 * XML wins over an XML label.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle

private const val TAG = "SumUpOneLineNavigationListItem"

class SumUpOneLineNavigationListItem @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributes, defStyleAttr) {

    /**
     * The lazy lookup is first run by the setup calls in init, which come after inflate, so the
     * children already exist.
     */
    private val titleView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.item_title) }
    private val labelView by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.item_label) }
    private val statusPill by lazy(LazyThreadSafetyMode.NONE) { findViewById<SumUpStatusPill>(R.id.status_pill) }
    private val dividerView by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.divider) }

    val iconView by lazy(LazyThreadSafetyMode.NONE) { findViewById<AppCompatImageView>(R.id.item_icon) }

    init {
        inflate(context, R.layout.sumup_one_line_navigation_list_item, this)

        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpOneLineNavigationItem,
            defStyleAttr,
            0,
        ).apply {

            // The typed array is recycled in finally, so it is released even when a setup call
            // throws.
            try {
                setupIcon(this)
                setTitle(getString(R.styleable.SumUpOneLineNavigationItem_sumupTitle))
                setLabel(getString(R.styleable.SumUpOneLineNavigationItem_sumupLabel))
                setupStatusPill(this)

                setBackgroundResource(R.drawable.sumup_list_item_background)
            } finally {
                recycle()
            }
        }

        isClickable = true
        isFocusable = true

        setPadding(0, 0, 0, 0)
    }

    private fun setupIcon(attr: TypedArray) {
        val icon = TypedValue()
        // When the icon attribute is unset, the value keeps resourceId 0, so setIcon hides the
        // icon.
        attr.getValue(R.styleable.SumUpOneLineNavigationItem_sumupIcon, icon)
        setIcon(icon.resourceId)
    }

    /**
     * A resource id of 0 clears the image and hides the view; any other id shows it.
     */
    fun setIcon(@DrawableRes drawable: Int) {
        iconView.setImageResource(drawable)
        iconView.isVisible = drawable != 0
    }

    fun setIcon(drawable: Drawable?) {
        iconView.setImageDrawable(drawable)
        iconView.isVisible = drawable != null
    }

    fun setLabel(label: CharSequence?) {
        labelView.text = label
        if (label == null) {
            labelView.isGone = true
        } else {
            Log.d(TAG, "Setting label and hiding status pill. Both can't be shown simultaneously.")
            labelView.isVisible = true
            statusPill.isGone = true
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /**
     * Null text hides the pill but does not bring back a previously hidden label.
     */
    fun setStatusPill(text: CharSequence?, style: SumUpStatusStyle = SumUpStatusStyle.Neutral) {
        statusPill.style = style
        statusPill.text = text
        if (text == null) {
            statusPill.isGone = true
        } else {
            Log.d(TAG, "Setting status pill and hiding label. Both can't be shown simultaneously.")
            statusPill.isVisible = true
            labelView.isGone = true
        }
    }

    fun setDividerEnabled(enabled: Boolean) {
        dividerView.isVisible = enabled
    }

    private fun setupStatusPill(attr: TypedArray) {
        val text = attr.getString(R.styleable.SumUpOneLineNavigationItem_sumupStatusText)
        val styleAttrValue = attr.getInt(
            R.styleable.SumUpOneLineNavigationItem_sumupStatusStyle,
            SumUpStatusStyle.Neutral.attributeValue,
        )
        // An int that matches no style's attributeValue gives null, and then setStatusPill is
        // skipped, so the pill keeps its layout state even when text is set.
        val style = SumUpStatusStyle.values().firstOrNull { styleAttrValue == it.attributeValue }

        if (style != null) {
            setStatusPill(text, style)
        }
    }
}
