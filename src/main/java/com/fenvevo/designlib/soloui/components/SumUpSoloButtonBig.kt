/*
 * Draws a large clickable button with a bold main label and an optional smaller subtle label below
 * it, both inflated from a layout into this frame. Construction runs in a fixed order: inflate the
 * child layout, apply fixed styling to both text views, then read XML attributes for text, subtle
 * text, button type and enabled state. The button type supplies one color state list shared by
 * both labels and the background drawable. Height is always forced to a fixed dimension, and the
 * enabled flag is copied onto both labels so state-dependent text colors can react to it.
 */
package com.fenvevo.designlib.soloui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources

import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.getButtonTypeFromIndex
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import com.fenvevo.designlib.soloui.R
import com.fenvevo.designlib.soloui.extensions.text

class SumUpSoloButtonBig @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily on first use, which must come after the inflate in init; looked up any
     * earlier, findViewById would find no such view.
     */
    private val tvMain: TextView by lazy { findViewById(R.id.tv_text_main) }
    private val tvSubtle: TextView by lazy { findViewById(R.id.tv_text_subtle) }
    private var buttonType: SumUpButtonType = SumUpButtonType.PRIMARY

    /**
     * Order matters: styling hides the subtle label first, and only afterwards can a non-empty
     * subtle text attribute make it visible again.
     */
    init {
        inflate(context, R.layout.sumup_solo_ui_button_layout, this)
        styleComponent()
        extractAttributes(attrs, defStyleAttr)
    }

    /**
     * Ignores the parent's height constraint: the height is always exactly
     * solo_ui_button_big_height in pixels, while the width spec passes through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measurableHeight = resources
            .getDimension(R.dimen.solo_ui_button_big_height)
            .toInt()
        val heightSpec = MeasureSpec.makeMeasureSpec(measurableHeight, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    private fun styleComponent() {
        isClickable = true
        isFocusable = true

        // Horizontal padding only; vertical padding stays zero because onMeasure fixes the height.
        context
            .getDimensionAsInt(R.dimen.solo_ui_button_big_margin_horizontal)
            .let { setPadding(it, 0, it, 0) }

        // Both text views share the same layout params instance
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        ).apply { gravity = Gravity.CENTER_HORIZONTAL }

        tvMain.apply {
            layoutParams = params

            maxLines = MAX_LINES
            includeFontPadding = false
            // getDimension returns pixels, but the textSize setter reads its value as sp, hence
            // the conversion.
            textSize = ViewUtils.pxToSp(
                resources,
                resources.getDimension(R.dimen.solo_ui_button_big_text_size),
            )

            typeface = Typeface.DEFAULT_BOLD
            setTextIsSelectable(false)
        }

        tvSubtle.apply {
            layoutParams = params
            maxLines = MAX_LINES
            includeFontPadding = false
            textSize = ViewUtils.pxToSp(
                resources,
                resources.getDimension(R.dimen.solo_ui_button_big_subtle_text_size),
            )

            // Hidden by default; setSubtleText shows it only for non-empty text.
            visibility = View.GONE
            setTextIsSelectable(false)
        }
    }

    private fun extractAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Values come from the XML attributes, then from defStyleAttr; no default style resource
        // is passed.
        val styleAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpButtonSoloBig,
            defStyleAttr,
            0,
        )

        try {
            setText(styleAttrs.getString(R.styleable.SumUpButtonSoloBig_android_text))

            setSubtleText(
                styleAttrs.getString(R.styleable.SumUpButtonSoloBig_sumupButtonSoloBigSubtleText),
            )

            // A missing type attribute reads as index 0.
            setButtonType(
                getButtonTypeFromIndex(
                    styleAttrs.getInt(R.styleable.SumUpButtonSoloBig_sumupButtonType, 0),
                ),
            )

            // Falls back to the current enabled state when the attribute is absent.
            isEnabled = styleAttrs.getBoolean(
                R.styleable.SumUpButtonSoloBig_android_enabled,
                isEnabled,
            )
        } finally {
            // Placed in finally so the typed array is released even if one of the setters above
            // throws.
            styleAttrs.recycle()
        }
    }

    /**
     * Both labels get the same flag so their color state lists can show the enabled or disabled
     * colors.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        tvMain.isEnabled = enabled
        tvSubtle.isEnabled = enabled
    }

    private fun setButtonType(type: SumUpButtonType) {
        buttonType = type
        updateTextColor(type.textColorRes)
        updateBackground(type.backgroundDrawableRes)
    }

    private fun updateTextColor(@ColorRes colorRes: Int) {
        tvMain.setTextColor(AppCompatResources.getColorStateList(context, colorRes))
        tvSubtle.setTextColor(AppCompatResources.getColorStateList(context, colorRes))
    }

    private fun updateBackground(@DrawableRes backgroundRes: Int) {
        background = ViewUtils.getDrawable(context, backgroundRes)
    }

    fun setText(text: String?) {
        tvMain.text(text)
    }

    fun setText(@StringRes stringRes: Int) {
        tvMain.text(resources.getString(stringRes))
    }

    /**
     * Null and empty text both hide the label, and GONE also removes the space it would take in
     * the layout.
     */
    fun setSubtleText(text: String?) {
        tvSubtle.text(text)
        tvSubtle.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * getString returns a non-null string here, so only emptiness decides visibility.
     */
    fun setSubtleText(@StringRes stringRes: Int) {
        val text: String = resources.getString(stringRes)
        tvSubtle.text(text)
        tvSubtle.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        /**
         * Each label is limited to a single line.
         */
        private const val MAX_LINES = 1
    }
}
