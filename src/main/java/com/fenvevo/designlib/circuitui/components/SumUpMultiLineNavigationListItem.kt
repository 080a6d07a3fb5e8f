/*
 * A clickable list row that inflates a fixed child layout into itself, reads its XML attributes
 * once while it is built, and then offers public setters for title, label, detail, description,
 * images, status pills, status line, divider and content style. Child views are found lazily on
 * first use, which is only after the inflate in init. Several children depend on each other: the
 * radio button and the leading icon exclude each other, as do the label and the chevron. A start
 * status pill with text hides the status line and the separator. The separator between description
 * and status line is recomputed after each setter that changes either of their texts. The order of
 * the setup steps in setUpInternalComponents matters, because some steps read state that earlier
 * steps left behind.
 */
package com.fenvevo.designlib.circuitui.components

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import com.fenvevo.android.logging.Log
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.invisible
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpListItemInsetTrailingVisibility
import com.fenvevo.designlib.circuitui.models.SumUpListItemStates
import com.fenvevo.designlib.circuitui.models.SumUpListItemStyle
import com.fenvevo.designlib.circuitui.models.SumUpMultilineContentStyle
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * Used only as the log tag for the debug messages in setSecondaryImage.
 */
private const val TAG = "SumUpMultiLineNavigationListItem"

/**
 * Applied only through setTitleAsDoubleLine, which runs whenever the start status pill is given
 * non-null text.
 */
private const val TITLE_MAX_LINES = 2

@SuppressLint("CustomViewStyleable")
class SumUpMultiLineNavigationListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The lazy delegates use no locking, so they must only be read from the UI thread. They are
     * resolved on first access, and that access happens only after init has inflated the layout.
     */
    private val titleView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.title)
    }
    private val labelView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.label)
    }
    private val detailView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.detail)
    }
    private val descriptionView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.description)
    }
    val iconView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<AppCompatImageView>(R.id.icon)
    }
    private val chevron by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<AppCompatImageView>(R.id.chevron)
    }
    private val secondaryImageView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<AppCompatImageView>(R.id.secondary_image_view)
    }
    private val statusPill by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<SumUpStatusPill>(R.id.status_pill)
    }
    val statusPillEnd by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<SumUpStatusPill>(R.id.status_pill_end)
    }
    private val statusLine by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<SumUpStatusLine>(R.id.status_line)
    }
    private val divider by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.divider)
    }
    val radioButton by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<RadioButton>(R.id.leading_radio_button)
    }
    private val secondLineContentSeparator by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.second_line_content_separator)
    }

    /**
     * Starts as false, and the setter returns early on an unchanged value. Assigning false during
     * init therefore changes nothing, and the description keeps whatever height and line settings
     * the inflated layout gives it.
     */
    var isMultilineDescription: Boolean = false
        set(value) {
            if (field == value) return
            field = value
            // When true, the description grows with its content: its height wraps, line count is
            // unlimited and it is not ellipsized. When false, it is a single ellipsized line of
            // fixed dimension height.
            if (value) {
                descriptionView.layoutParams.height = LayoutParams.WRAP_CONTENT
                descriptionView.maxLines = Integer.MAX_VALUE
                descriptionView.ellipsize = null
            } else {
                descriptionView.layoutParams.height =
                    descriptionView.resources.getDimensionPixelSize(R.dimen.sumup_list_item_inner_line_height)
                descriptionView.maxLines = 1
                descriptionView.ellipsize = TextUtils.TruncateAt.END
            }
            // Changing layoutParams.height in place does not by itself trigger a layout pass, so
            // requestLayout is needed for the new height to take effect.
            descriptionView.requestLayout()
        }

    init {
        inflate(context, R.layout.sumup_multi_line_navigation_list_item, this)
        // The default style resource is 0, so values come only from the XML attributes and the
        // theme via defStyleAttr. The TypedArray is recycled by the use block in
        // setUpInternalComponents.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpMultiLineNavigationListItem,
            defStyleAttr,
            0,
        )
        setUpInternalComponents(typedArray)

        isClickable = true
        isFocusable = true
        // Clears any padding that the XML attributes applied to the row itself.
        setPadding(0, 0, 0, 0)
    }

    /**
     * Setup order is significant. The label is set before inflateTrailing because
     * setTrailingVisibility branches on the label's text. The icon is set before the radio button
     * because the radio button is only shown when the icon is not visible. The start pill runs
     * before the status line, so when both have text the status line is shown again after the pill
     * hid it.
     */
    private fun setUpInternalComponents(typedAttributes: TypedArray) {
        typedAttributes.use {
            setListItemStyle(typedAttributes)
            setTitle(typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupTitle))
            setLabel(typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupLabel))
            setDetail(typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupDetail))
            setDescription(typedAttributes.getString(R.styleable.SumUpMultiLineNavigationListItem_sumupDescription))
            isMultilineDescription =
                typedAttributes.getBoolean(R.styleable.SumUpMultiLineNavigationListItem_sumupMultilineDescription, false)

            setupIcon(typedAttributes)
            setupSecondaryImage(typedAttributes)
            setUpStatusPill(typedAttributes)
            setUpStatusPillEnd(typedAttributes)
            setupStatusLine(typedAttributes)
            inflateTrailing(typedAttributes)
            setUpListItemState(typedAttributes)
            setUpRadioButton(typedAttributes)
            setUpContentStyle(typedAttributes)
        }
    }

    /**
     * A stored value that matches no content style falls back to PAIR instead of throwing.
     */
    private fun setUpContentStyle(typedAttributes: TypedArray) {
        val value = typedAttributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupMultilineContentStyle,
            SumUpListItemStyle.Plain.attributeValue,
        )
        val sumUpContentStyle = SumUpMultilineContentStyle.values().firstOrNull {
            it.attributeValue == value
        } ?: SumUpMultilineContentStyle.PAIR

        setContentStyle(sumUpContentStyle)
    }

    /**
     * first throws NoSuchElementException if the stored value matches no list item style entry.
     */
    private fun setListItemStyle(typedAttributes: TypedArray) {
        val value = typedAttributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupListItemStyle,
            SumUpListItemStyle.Plain.attributeValue,
        )
        val sumUpListItemStyle = SumUpListItemStyle.values().first {
            value == it.attributeValue
        }
        setStyle(sumUpListItemStyle)
    }

    /**
     * The Inset style removes the divider entirely with GONE. Every other style shows it.
     */
    private fun setStyle(sumUpListItemStyle: SumUpListItemStyle) {
        setBackgroundResource(sumUpListItemStyle.background)
        if (sumUpListItemStyle == SumUpListItemStyle.Inset) {
            divider.gone()
        } else {
            divider.visible()
        }
    }

    /**
     * If the attribute is absent, getValue leaves the TypedValue untouched, so resourceId stays 0
     * and setIcon hides the icon.
     */
    private fun setupIcon(typedAttributes: TypedArray) {
        val typedValue = TypedValue()
        typedAttributes.getValue(
            R.styleable.SumUpMultiLineNavigationListItem_sumupIcon,
            typedValue,
        )
        setIcon(typedValue.resourceId)
    }

    private fun setupSecondaryImage(typedAttributes: TypedArray) {
        val typedValue = TypedValue()
        typedAttributes.getValue(
            R.styleable.SumUpMultiLineNavigationListItem_sumupSecondaryImage,
            typedValue,
        )
        setSecondaryImage(typedValue.resourceId)
    }

    /**
     * The start pill, the end pill and the status line all read the same sumupStatusStyle
     * attribute, so in XML they always share one style.
     */
    private fun setUpStatusPill(typedAttributes: TypedArray) {
        val statusPillText = typedAttributes
            .getString(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusPillText)

        val typeValue = typedAttributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle,
            SumUpStatusStyle.Neutral.attributeValue,
        )
        val style = SumUpStatusStyle.values().first {
            typeValue == it.attributeValue
        }

        setStatusPill(statusPillText, style)
    }

    private fun setUpStatusPillEnd(typedAttributes: TypedArray) {
        val statusPillEndText = typedAttributes
            .getString(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusPillEndText)

        val typeValue = typedAttributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle,
            SumUpStatusStyle.Neutral.attributeValue,
        )
        val style = SumUpStatusStyle.values().first {
            typeValue == it.attributeValue
        }

        setStatusPillEnd(statusPillEndText, style)
    }

    /**
     * An icon value of -1 or any unknown value gives a null icon, so setStatusLine leaves the
     * status line's current icon as it is. The status line is only configured when the style value
     * matches a known style.
     */
    private fun setupStatusLine(typedAttributes: TypedArray) {
        val statusLineText = typedAttributes
            .getString(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusLineText)

        val iconTypeValue = typedAttributes
            .getInt(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusLineIcon, -1)
        val icon = SumUpStatusLine.Icon.values().firstOrNull { iconTypeValue == it.attributeValue }

        val styleTypeValue = typedAttributes
            .getInt(R.styleable.SumUpMultiLineNavigationListItem_sumupStatusStyle, SumUpStatusStyle.Neutral.attributeValue)
        val statusLineStyle = SumUpStatusStyle.values().firstOrNull {
            styleTypeValue == it.attributeValue
        }

        if (statusLineStyle != null) {
            setStatusLine(statusLineText, icon, statusLineStyle)
        }
    }

    /**
     * The attribute defaults to VISIBLE. An unknown value makes first throw.
     */
    private fun inflateTrailing(typedAttributes: TypedArray) {
        val trailingVisibility = typedAttributes.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupListItemTrailingVisibility,
            SumUpListItemInsetTrailingVisibility.VISIBLE.attributeValue,
        )

        val sumUpListItemTrailingVisibility = SumUpListItemInsetTrailingVisibility
            .values().first {
                trailingVisibility == it.attributeValue
            }

        setTrailingVisibility(sumUpListItemTrailingVisibility.isVisible)
    }

    /**
     * With no label text, only the chevron is switched. With a label, the label and the detail are
     * switched, and the detail appears only if it also has text. For example, label "5" with empty
     * detail and isVisible true shows the label and hides the detail. The chevron is not touched
     * in that branch because setLabel already hid it.
     */
    fun setTrailingVisibility(isVisible: Boolean) {
        if (labelView.text.isNullOrEmpty()) {
            chevron.visibility = if (isVisible) View.VISIBLE else View.GONE
        } else {
            labelView.visibility = if (isVisible) View.VISIBLE else View.GONE
            detailView.visibility =
                if (isVisible && !detailView.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun setUpListItemState(typedArray: TypedArray) {
        val listItemStyle = typedArray.getInt(
            R.styleable.SumUpMultiLineNavigationListItem_sumupListItemState,
            SumUpListItemStates.Default.attributeValue,
        )
        val sumUpListItemStates = SumUpListItemStates.values().first {
            listItemStyle == it.attributeValue
        }

        setListItemState(sumUpListItemStates)
    }

    /**
     * Both branches end in setItemSelected, so the only effect here is the row's selected flag.
     */
    private fun setListItemState(sumUpListItemStates: SumUpListItemStates) {
        val state = SumUpListItemStates.getStateFromIndex(sumUpListItemStates.attributeValue)
        when (state) {
            SumUpListItemStates.Selected -> setItemSelected(true)
            SumUpListItemStates.Default -> setItemSelected(false)
        }
    }

    /**
     * On a ViewGroup, isSelected is passed down to the children, so selector colours such as the
     * title colour state list react to it.
     */
    fun setItemSelected(selected: Boolean) {
        isSelected = selected
    }

    /**
     * The radio button is shown only if the attribute is true and the icon is not visible. In that
     * case a click on the whole row toggles its checked state. This replaces any click listener
     * set earlier and can itself be replaced by a later setOnClickListener call.
     */
    private fun setUpRadioButton(typedAttributes: TypedArray) {
        val isVisible = typedAttributes.getBoolean(
            R.styleable.SumUpMultiLineNavigationListItem_sumupLeadingRadioButton,
            false,
        )
        if (isVisible && iconView.visibility != View.VISIBLE) {
            radioButton.visible()
            setOnClickListener {
                radioButton.isChecked = !radioButton.isChecked
            }
        } else {
            radioButton.gone()
        }
    }

    /**
     * While the radio button is visible the icon stays hidden, whatever resource is passed. A
     * resource of 0 also hides it.
     */
    fun setIcon(@DrawableRes drawableRes: Int) {
        if (radioButton.visibility == View.VISIBLE || drawableRes == 0) {
            iconView.gone()
        } else {
            iconView.setImageResource(drawableRes)
            iconView.visible()
        }
    }

    fun setIcon(drawable: Drawable?) {
        if (radioButton.visibility == View.VISIBLE || drawable == null) {
            iconView.gone()
        } else {
            iconView.setImageDrawable(drawable)
            iconView.visible()
        }
    }

    /**
     * Replaces the icon's current drawable with a tinted version of it, so it must be called after
     * setIcon. A later setIcon call replaces the tinted drawable.
     */
    fun setIconTint(@ColorInt contentColor: Int) {
        val drawable = ViewUtils.getDrawableWithColorStateList(
            iconView.context,
            iconView.drawable,
            contentColor,
        )
        iconView.setImageDrawable(drawable)
    }

    /**
     * setImageResource(0) clears the image before the view is hidden, so no stale image remains.
     * The status pills are not changed by this method.
     */
    fun setSecondaryImage(@DrawableRes drawableRes: Int) {
        secondaryImageView.setImageResource(drawableRes)
        if (drawableRes == 0) {
            secondaryImageView.gone()
        } else {
            Log.d(
                TAG,
                "Setting secondary image and hiding status pill. Both can't be shown simultaneously.",
            )
            secondaryImageView.visible()
        }
    }

    fun setSecondaryImage(drawable: Drawable?) {
        secondaryImageView.setImageDrawable(drawable)
        if (drawable == null) {
            secondaryImageView.gone()
        } else {
            Log.d(
                TAG,
                "Setting secondary image and hiding status pill. Both can't be shown simultaneously.",
            )
            secondaryImageView.visible()
        }
    }

    /**
     * Null text hides the start pill. Any non-null text, even an empty string, shows it, hides the
     * status line and the separator, and lets the title wrap to two lines. The final separator
     * update checks only the texts, so it can show the separator again when the description and
     * the hidden status line both still hold text.
     */
    fun setStatusPill(
        statusText: CharSequence?,
        statusStyle: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    ) {
        statusPill.text = statusText
        statusPill.setStyle(statusStyle)
        if (statusText == null) {
            statusPill.gone()
        } else {
            setStatusPillVisibility()
        }
        updateSecondLineContentSeparatorVisibility()
    }

    /**
     * Unlike the start pill, the end pill changes only its own visibility and leaves the title
     * lines and the status line as they are.
     */
    fun setStatusPillEnd(
        statusText: CharSequence?,
        statusStyle: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    ) {
        statusPillEnd.text = statusText
        statusPillEnd.setStyle(statusStyle)
        statusPillEnd.visibility = if (statusText != null) VISIBLE else GONE
        updateSecondLineContentSeparatorVisibility()
    }

    private fun setStatusPillVisibility() {
        statusPill.visible()
        statusLine.gone()
        secondLineContentSeparator.gone()
        setTitleAsDoubleLine()
    }

    /**
     * Nothing here sets maxLines back, so the title keeps two lines after the pill is hidden
     * again.
     */
    fun setTitleAsDoubleLine() {
        titleView.maxLines = TITLE_MAX_LINES
    }

    /**
     * Null text hides the status line and clears its icon. Non-null text shows it, and a null icon
     * keeps whatever icon was set before. Showing the status line does not hide the start pill.
     */
    fun setStatusLine(
        text: CharSequence?,
        icon: SumUpStatusLine.Icon?,
        style: SumUpStatusStyle = SumUpStatusStyle.Neutral,
    ) {
        statusLine.text = text
        statusLine.setStyle(style)
        if (text == null) {
            statusLine.setIcon(null)
            statusLine.gone()
            secondLineContentSeparator.gone()
        } else {
            statusLine.visible()
            if (icon != null) {
                statusLine.setIcon(icon)
            }
        }
        updateSecondLineContentSeparatorVisibility()
    }

    /**
     * The label and the chevron exclude each other. An empty string counts as no label, so the
     * chevron is shown.
     */
    fun setLabel(label: CharSequence?) {
        labelView.text = label
        labelView.visibility = if (label.isNullOrEmpty()) View.GONE else View.VISIBLE
        chevron.visibility = if (label.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun setDetail(detail: CharSequence?) {
        detailView.text = detail
        detailView.visibility = if (detail.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    /**
     * Only null hides the description, and it uses INVISIBLE so the row keeps its space. An empty
     * string keeps the description visible but counts as no text for the separator.
     */
    fun setDescription(description: CharSequence?) {
        descriptionView.text = description
        if (description == null) {
            descriptionView.invisible()
        } else {
            descriptionView.visible()
        }
        updateSecondLineContentSeparatorVisibility()
    }

    /**
     * Hiding uses INVISIBLE, so the divider keeps its space, unlike the GONE used for the Inset
     * style.
     */
    fun setDividerVisibility(showDivider: Boolean) {
        if (showDivider) divider.visible() else divider.invisible()
    }

    /**
     * Works on a clone of the row's current constraints, so only the divider's start anchor
     * changes. True spans the divider from the parent's start edge. False starts it at the end of
     * start_free_space, leaving it indented.
     */
    fun setDividerLast(isVisible: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.clear(R.id.divider, ConstraintSet.START)
        if (isVisible) {
            constraintSet.connect(
                R.id.divider,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
            )
        } else {
            constraintSet.connect(
                R.id.divider,
                ConstraintSet.START,
                R.id.start_free_space,
                ConstraintSet.END,
            )
        }
        constraintSet.applyTo(this)
    }

    /**
     * PAIR uses the body-1 appearance and the selector colour on the title with the subtle
     * appearance on the description. PAIR_INVERTED swaps the two appearances and moves the
     * selector colour to the description. The colour is set after setTextAppearance so it
     * overrides any colour the appearance brings.
     */
    fun setContentStyle(style: SumUpMultilineContentStyle) {
        when (style) {
            SumUpMultilineContentStyle.PAIR -> {
                titleView.setTextAppearance(R.style.SumUpTextBody_1)
                descriptionView.setTextAppearance(R.style.SumUpTextBody_2_Subtle)

                titleView.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.sumup_list_item_title_color_selector,
                    ),
                )
            }

            SumUpMultilineContentStyle.PAIR_INVERTED -> {
                titleView.setTextAppearance(R.style.SumUpTextBody_2_Subtle)
                descriptionView.setTextAppearance(R.style.SumUpTextBody_1)

                descriptionView.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        R.color.sumup_list_item_title_color_selector,
                    ),
                )
            }
        }
    }

    // The separator is only shown when both the description and the status line have text
    private fun updateSecondLineContentSeparatorVisibility() {
        // isNullOrBlank treats whitespace-only text as no text. For example, a description of " "
        // is visible but does not cause the separator to be shown.
        val hasDescriptionText = !descriptionView.text.isNullOrBlank()
        val hasStatusLineText = !statusLine.text.isNullOrBlank()

        if (hasDescriptionText && hasStatusLineText) {
            secondLineContentSeparator.visible()
        } else {
            secondLineContentSeparator.gone()
        }
    }
}
