/*
 * A tablet side navigation view that inflates one of two layouts into itself, chosen by the
 * sumupContextualNavigationStyle attribute, and then reaches its child views through lazy id
 * lookups. The constructor must inflate before any lookup runs, and both layouts need every
 * looked-up id. setConfiguration applies the icons, visibility and menu items from a config
 * object, and the listener setters pass click callbacks to the top view, the bottom icon or the
 * contextual navigation.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ArrayRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpContextualNavigationStyle
import com.fenvevo.designlib.circuitui.models.SumUpTabletSideNavigationConfig
import com.fenvevo.designlib.circuitui.models.getSumUpContextualNavigationStyleFromIndex

/**
 * [ConstraintLayout] which represent the SumUpSideNavigation on tablets.
 */
class SumUpSideNavigationComponent : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        // defStyle is passed as the default style attribute, so a theme attribute can supply
        // values that the XML leaves out.
        val values = context.obtainStyledAttributes(attrs, R.styleable.SumUpSideNavigationComponent, defStyle, 0)
        try {
            // When the attribute is absent, index 0 is read and mapped to a style.
            val contextualNavigationStyle = getSumUpContextualNavigationStyleFromIndex(
                    values.getInt(
                            R.styleable.SumUpSideNavigationComponent_sumupContextualNavigationStyle,
                            0
                    )
            )

            // The when over the enum is exhaustive, so each style picks exactly one layout
            // resource.
            val componentId = when (contextualNavigationStyle) {
                SumUpContextualNavigationStyle.NORMAL -> R.layout.sumup_side_navigation_component_normal
                SumUpContextualNavigationStyle.ICONS_ONLY -> R.layout.sumup_side_navigation_component_icons_only
            }

            // Passing this as the root attaches the inflated children directly inside this
            // ConstraintLayout.
            inflate(context, componentId, this)
        } finally {
            // Recycling happens in finally, so the attributes are released even if inflation
            // throws.
            values.recycle()
        }
    }

    /**
     * Lookups run on first access, which follows the constructor's inflation; an id missing from
     * the chosen layout fails on that first access.
     */
    private val topView: LinearLayout by lazy { findViewById<LinearLayout>(R.id.side_nav_top_view) }
    private val backChevron: ImageView by lazy { findViewById<ImageView>(R.id.side_nav_chevron) }
    private val topIcon: ImageView by lazy { findViewById<ImageView>(R.id.side_nav_top_icon) }
    private val contextualNavigation: SumUpContextualNavigation by lazy {
        findViewById<SumUpContextualNavigation>(R.id.side_nav_contextual_navigation)
    }
    private val bottomIcon: ImageView by lazy { findViewById<ImageView>(R.id.side_nav_bottom_icon) }

    /**
     * Set the selected index of the contextual navigation
     *
     * @param index the index to be selected
     */
    fun setContextualNavigationSelectedItem(index: Int) {
        contextualNavigation.setSelectedIndex(index)
    }

    /**
     * Set the listener for the contextual navigation
     *
     * @param onTabClickedListener the function that will be called when a tab is clicked.
     *     The function receives two parameters:
     *     - `tabIndex` Int the index clicked
     *     - `isClickedTabSelected` Boolean whether clicked tab is selected
     */
    fun setContextualNavigationClickListener(onTabClickedListener: (tabIndex: Int, isClickedTabSelected: Boolean) -> Unit) {
        contextualNavigation.setOnTabClickedListener(onTabClickedListener)
    }

    /**
     * Set a listener for the top button
     *
     * @param action to be called when the top button is clicked.
     */
    fun setTopButtonListener(action: () -> Unit) {
        // The click listener sits on the whole top LinearLayout, not only topIcon, so the chevron
        // and icon area both trigger the action.
        topView.setOnClickListener { action() }
    }

    /**
     * Set a listener for the bottom button
     *
     * @param action to be called when the bottom button is clicked.
     */
    fun setBottomButtonListener(action: () -> Unit) {
        bottomIcon.setOnClickListener { action() }
    }

    fun setConfiguration(config: SumUpTabletSideNavigationConfig) {
        // A null drawable leaves the icon set by the layout unchanged.
        config.topIconDrawable?.let { topIcon.setImageResource(it) }
        setBackChevronVisibility(config.isBackChevronVisible)
        setContextualNavigationVisibility(config.isContextualNavigationVisible)
        // The list is spread into varargs, so the contextual navigation receives the config's
        // items in list order.
        contextualNavigation.setItems(*config.menuItems.toTypedArray())
        config.bottomIconDrawable?.let { bottomIcon.setImageResource(it) }
    }

    private fun setBackChevronVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden chevron takes no space in the layout.
        backChevron.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setContextualNavigationVisibility(visible: Boolean) {
        contextualNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setContextualNavigationLabels(@ArrayRes labelsArrayRes: Int?) {
        labelsArrayRes?.let {
            val labels = context.resources.getStringArray(it)
            // The item count is set before the labels so that every index exists; for example,
            // three labels give a count of 3 and writes at 0, 1 and 2.
            contextualNavigation.setItemCount(labels.size)
            labels.forEachIndexed { index, label ->
                contextualNavigation.setItemLabelAt(index, label)
            }
        }
    }

    private fun setContextualNavigationIcons(@ArrayRes iconsArrayRes: Int?) {
        iconsArrayRes?.let {
            val icons = context.resources.obtainTypedArray(it)
            contextualNavigation.setItemCount(icons.length())
            (0 until icons.length()).forEach { index ->
                AppCompatResources.getDrawable(context, icons.getResourceId(index, 0))?.let {
                    contextualNavigation.setItemIconAt(index, it)
                }
            }
            icons.recycle()
        }
    }
}
