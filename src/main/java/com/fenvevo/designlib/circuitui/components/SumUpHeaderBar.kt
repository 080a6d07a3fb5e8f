/*
 * A fixed-height top bar with navigation icons, a title, a superscript title, an optional action
 * icon and an optional overflow icon, held in a view-binding layout inflated into this
 * ConstraintLayout. At construction the init block reads the styled attributes and routes each one
 * to a private setter, and the public setters call those same private setters, so XML and code end
 * in the same view state. The header-bar style decides which navigation icons show, while one
 * click action serves all of them. An optional scroll hookup raises the bar's elevation once
 * content has scrolled away from the top.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupHeaderBarBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarStyle
import com.fenvevo.designlib.circuitui.models.SumUpHeaderBarTitleSuperscriptTitleStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/**
 * Opacities applied to the action item by setActionItemEnabled: full when enabled, 0.38 when
 * disabled.
 */
private const val ENABLED_ALPHA = 1f

private const val DISABLED_ALPHA = 0.38f

class SumUpHeaderBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent, so the children are attached at once; the initializer
     * runs before the init block below, so the binding is ready when the attributes are handled.
     */
    val binding: SumupHeaderBarBinding =
        SumupHeaderBarBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Read with no default style attribute or style resource; handleAttributes recycles the
        // array once every handler has read it.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpHeaderBar,
            0,
            0,
        )
        handleAttributes(typedArray)
    }

    /**
     * The same action goes on all three navigation views because setHeaderBarStyle shows either
     * navigationIcon or the chevron/home pair; wiring all of them keeps the action working after a
     * later style change.
     */
    fun setNavigationOnClickListener(action: () -> Unit) {
        binding.navigationIcon.setOnClickListener { action() }
        binding.chevronNavigationIcon.setOnClickListener { action() }
        binding.homeNavigationIcon.setOnClickListener { action() }
    }

    fun setOnActionItemClickListener(action: () -> Unit) {
        binding.actionItem.setOnClickListener { action() }
    }

    fun setOnOverflowMenuItemClickListener(action: () -> Unit) {
        binding.overflowMenuItem.setOnClickListener { action() }
    }

    /**
     * An elevation shadow is cast from the view's outline, which by default comes from its
     * background, so a bar with no background gets the theme's normal background colour first.
     * Either scroll view or both may be given; each gets a listener that replaces any earlier one.
     */
    fun setOnScrollHeaderBarDividingLine(
        scrollView: ScrollView? = null,
        nestedScrollView: NestedScrollView? = null,
    ) {
        if (background == null) {
            setBackgroundColor(
                ViewUtils.getColorFromAttr(
                    context,
                    R.attr.circuitUi_tokens_background_Normal,
                ),
            )
        }

        scrollView?.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            setElevation(scrollY)
        }
        // NestedScrollView is handed the platform View.OnScrollChangeListener here, and only the
        // vertical offset is used.
        nestedScrollView?.setOnScrollChangeListener(
            View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                setElevation(scrollY)
            },
        )
    }

    /**
     * Any positive offset gives the elevation from the dimension resource, and 0 gives 0f, so the
     * bar is flat only at the very top. The final call takes a Float and so resolves to
     * View.setElevation, not back to this Int overload.
     */
    private fun setElevation(scrollY: Int) {
        val elevation =
            if (scrollY > 0) {
                resources.getDimension(R.dimen.sumup_header_bar_elevation)
            } else {
                0f
            }
        setElevation(elevation)
    }

    fun setStyle(headerBarStyle: SumUpHeaderBarStyle) {
        setHeaderBarStyle(headerBarStyle)
    }

    fun setSuperscriptTitle(superscriptTitle: CharSequence?) {
        setSuperscriptTitleText(superscriptTitle)
    }

    fun setTitle(titleText: CharSequence?) {
        setTitleText(titleText)
    }

    fun setActionIcon(resourceId: Int) {
        setActionItemIcon(resourceId)
    }

    fun setActionIcon(drawableIcon: Drawable?) {
        setActionItemIcon(drawableIcon)
    }

    fun setOverflowMenuIcon(resourceId: Int) {
        setOverflowMenuItem(resourceId)
    }

    fun setOverflowMenuIcon(drawableIcon: Drawable?) {
        setOverflowMenuItem(drawableIcon)
    }

    fun setActionEnabled(enabled: Boolean) {
        setActionItemEnabled(enabled)
    }

    fun setTitleAndSuperscriptStyles(style: SumUpHeaderBarTitleSuperscriptTitleStyle) {
        setTitleSuperscriptTitleStyle(style)
    }

    /**
     * Each handler reads from the same array, so recycle must stay last; the array must not be
     * used once recycled.
     */
    private fun handleAttributes(typedArray: TypedArray) {
        handleSuperscriptTitle(typedArray)
        handleTitle(typedArray)
        handleActionItemIcon(typedArray)
        handleOverflowMenuItemIcon(typedArray)
        handleHeaderBarStyle(typedArray)
        handleHeaderBarTitleSuperscriptTitleStyle(typedArray)
        handleActionItemEnabled(typedArray)
        typedArray.recycle()
    }

    private fun handleSuperscriptTitle(typedArray: TypedArray) {
        val headerSuperscriptTitle =
            typedArray.getString(R.styleable.SumUpHeaderBar_sumupHeaderBarSuperscriptTitle)
        setSuperscriptTitleText(headerSuperscriptTitle)
    }

    private fun setSuperscriptTitleText(headerSuperscriptTitle: CharSequence?) {
        binding.superscriptTitleText.text = headerSuperscriptTitle
        // Null or blank text such as "  " makes the view GONE so it takes no space, though the
        // text is still assigned; the title setter below follows the same rule.
        if (headerSuperscriptTitle == null || headerSuperscriptTitle.isBlank()) {
            binding.superscriptTitleText.gone()
        } else {
            binding.superscriptTitleText.visible()
        }
    }

    private fun handleTitle(typedArray: TypedArray) {
        val headerTitle = typedArray.getString(R.styleable.SumUpHeaderBar_sumupHeaderBarTitle)
        setTitleText(headerTitle)
    }

    private fun setTitleText(headerTitle: CharSequence?) {
        binding.titleText.text = headerTitle
        if (headerTitle == null || headerTitle.isBlank()) {
            binding.titleText.gone()
        } else {
            binding.titleText.visible()
        }
    }

    private fun handleActionItemIcon(typedArray: TypedArray) {
        val actionIconValue = TypedValue()
        // When the attribute names no resource, resourceId stays 0, which equals
        // Resources.ID_NULL, so the action item is hidden.
        typedArray.getValue(R.styleable.SumUpHeaderBar_sumupHeaderBarActionItemIcon, actionIconValue)
        setActionItemIcon(actionIconValue.resourceId)
    }

    /**
     * ID_NULL hides the item and leaves its old image in place; any other id sets the image and
     * shows the item. The Drawable overload below does the same with null.
     */
    private fun setActionItemIcon(resourceId: Int) {
        if (resourceId == Resources.ID_NULL) {
            binding.actionItem.gone()
        } else {
            binding.actionItem.setImageResource(resourceId)
            binding.actionItem.visible()
        }
    }

    private fun setActionItemIcon(drawableIcon: Drawable?) {
        if (drawableIcon == null) {
            binding.actionItem.gone()
        } else {
            binding.actionItem.setImageDrawable(drawableIcon)
            binding.actionItem.visible()
        }
    }

    private fun handleOverflowMenuItemIcon(typedArray: TypedArray) {
        val overflowMenuItemDrawable = TypedValue()
        typedArray.getValue(
            R.styleable.SumUpHeaderBar_sumupHeaderBarOverflowMenuItemIcon,
            overflowMenuItemDrawable,
        )
        // Same rule as the action icon: an unset attribute leaves resourceId 0 and hides the
        // overflow item.
        setOverflowMenuItem(overflowMenuItemDrawable.resourceId)
    }

    private fun setOverflowMenuItem(resourceId: Int) {
        if (resourceId == Resources.ID_NULL) {
            binding.overflowMenuItem.gone()
        } else {
            binding.overflowMenuItem.setImageResource(resourceId)
            binding.overflowMenuItem.visible()
        }
    }

    private fun setOverflowMenuItem(drawableIcon: Drawable?) {
        if (drawableIcon == null) {
            binding.overflowMenuItem.gone()
        } else {
            binding.overflowMenuItem.setImageDrawable(drawableIcon)
            binding.overflowMenuItem.visible()
        }
    }

    private fun handleActionItemEnabled(typedArray: TypedArray) {
        // Defaults to true, so the action item stays enabled unless the XML sets the attribute to
        // false.
        val actionItemEnabled = typedArray.getBoolean(
            R.styleable.SumUpHeaderBar_sumupHeaderBarActionItemEnabled,
            true,
        )
        setActionEnabled(actionItemEnabled)
    }

    /**
     * Enabled state and opacity always change together: true gives alpha 1, false gives 0.38.
     */
    private fun setActionItemEnabled(enabled: Boolean) {
        binding.actionItem.isEnabled = enabled
        val alpha =
            when (enabled) {
                true -> ENABLED_ALPHA
                false -> DISABLED_ALPHA
            }
        binding.actionItem.alpha = alpha
    }

    private fun setTitleSuperscriptTitleStyle(style: SumUpHeaderBarTitleSuperscriptTitleStyle) {
        // Normal gives the title view the headline appearance and the superscript view the body
        // appearance; Swapped gives each view the other's appearance.
        var titleToEdit = binding.titleText
        var superscriptTitleToEdit = binding.superscriptTitleText

        if (style == SumUpHeaderBarTitleSuperscriptTitleStyle.Swapped) {
            titleToEdit = binding.superscriptTitleText
            superscriptTitleToEdit = binding.titleText
        }
        superscriptTitleToEdit.setTextAppearance(R.style.SumUpTextBody)
        // Set after setTextAppearance, which would otherwise replace the size; a plain float sets
        // TextView size in sp.
        superscriptTitleToEdit.textSize = 12f
        titleToEdit.setTextAppearance(R.style.SumUpTextHeadline_4)
    }

    private fun handleHeaderBarStyle(typedArray: TypedArray) {
        // An absent attribute gives Navigational; an int that matches no enum attributeValue makes
        // first throw NoSuchElementException, and the title-style handler below behaves the same
        // way.
        val styleAttr =
            typedArray.getInt(
                R.styleable.SumUpHeaderBar_sumupHeaderBarStyle,
                SumUpHeaderBarStyle.Navigational.attributeValue,
            )
        val headerBarStyle = SumUpHeaderBarStyle.values().first { it.attributeValue == styleAttr }
        setHeaderBarStyle(headerBarStyle)
    }

    private fun handleHeaderBarTitleSuperscriptTitleStyle(typedArray: TypedArray) {
        val styleAttr =
            typedArray.getInt(
                R.styleable.SumUpHeaderBar_sumupHeaderBarTitleSuperscriptTitleStyle,
                SumUpHeaderBarTitleSuperscriptTitleStyle.Normal.attributeValue,
            )
        val style = SumUpHeaderBarTitleSuperscriptTitleStyle.values().first { it.attributeValue == styleAttr }
        setTitleSuperscriptTitleStyle(style)
    }

    /**
     * Navigational and Closable share the primary layout and differ only in the icon their style
     * carries; BackToHome uses the chevron/home pair.
     */
    private fun setHeaderBarStyle(headerBarStyle: SumUpHeaderBarStyle) {
        when (headerBarStyle) {
            SumUpHeaderBarStyle.Navigational -> setUpPrimaryNavigationType(headerBarStyle.navigationIcon)
            SumUpHeaderBarStyle.Closable -> setUpPrimaryNavigationType(headerBarStyle.navigationIcon)
            SumUpHeaderBarStyle.BackToHome -> setUpSecondaryNavigationType(headerBarStyle.navigationIcon)
        }
    }

    /**
     * Primary hides the chevron and home icons and shows navigationIcon; the secondary setup below
     * does the reverse and puts the style's icon on homeNavigationIcon.
     */
    private fun setUpPrimaryNavigationType(navigationIcon: Int) {
        setBackToHomeVisibility(View.GONE)
        binding.navigationIcon.visibility = View.VISIBLE
        binding.navigationIcon.setImageResource(navigationIcon)
    }

    private fun setUpSecondaryNavigationType(navigationIcon: Int) {
        binding.navigationIcon.visibility = View.GONE
        setBackToHomeVisibility(View.VISIBLE)
        binding.homeNavigationIcon.setImageResource(navigationIcon)
    }

    private fun setBackToHomeVisibility(visibility: Int) {
        binding.chevronNavigationIcon.visibility = visibility
        binding.homeNavigationIcon.visibility = visibility
    }

    /**
     * The height is forced to exactly the theme's actionBarSize in pixels, whatever the parent
     * asks for, so the content can never grow or shrink the bar.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        val actionBarSize = ViewUtils.obtainDimenAttributeValueInPx(context, R.attr.actionBarSize)
        val widthSpec = MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(actionBarSize.toInt(), MeasureSpec.EXACTLY)
        super.onMeasure(widthSpec, heightSpec)
    }
}
