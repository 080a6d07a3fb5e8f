/*
 * A vertical accordion view. It stacks a clickable header, a SumUpAccordionExpandableLayout and an
 * optional bottom divider. Every other child added to it is sent into the expandable container.
 * Expand, collapse and toggle all go through that container, which reports each state change to
 * the chevron callback and to onStateChange. The init block adds the header and container, then
 * reads the XML attributes. So the divider lands after them, and the expanded flag acts on a
 * container that already exists.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupAccordionHeaderBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible

class SumUpAccordion @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // The stored value is only the requested state; the container reports the actual one
    var isExpanded: Boolean = false
        get() = expandableContainer.isExpanded
        set(expanded) {
            field = expanded
            // The setter never animates. Setting it from XML or code moves the container straight
            // to its end state.
            if (expanded) expand(false) else collapse(false)
        }
    val header: SumupAccordionHeaderBinding =
        SumupAccordionHeaderBinding.inflate(LayoutInflater.from(context))
    var showBottomDivider = true
        set(show) {
            field = show
            // Taking the divider off any current parent and adding it again keeps only one copy.
            // It also moves the divider to the end, below the container.
            if (show) {
                val bottomDividerParentView = bottomDivider.parent as? ViewGroup
                bottomDividerParentView?.removeView(bottomDivider)
                addView(bottomDivider)
            } else {
                removeView(bottomDivider)
            }
        }
    var onStateChange: (Boolean) -> Unit = {}
        set(value) {
            field = value
            // The callback goes to the container, so only the container's state changes fire it.
            expandableContainer.setOnExpanded(value)
        }

    private val expandableContainer: SumUpAccordionExpandableLayout =
        SumUpAccordionExpandableLayout(context)
    private val bottomDivider: View = View(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.sumup_accordion_divider_height)
        )
        background = ResourcesCompat.getDrawable(
            context.resources,
            R.drawable.sumup_underline_background,
            context.theme
        )
    }
    /**
     * This has to stay below the header, container and divider declarations, because property
     * initializers run in the order they appear.
     */
    private val staticLayoutsList: List<View> = listOf(header.root, expandableContainer, bottomDivider)
    /**
     * Stays true until the first header click. Until then, an expand set in code or XML snaps the
     * chevron to -180 instead of animating it.
     */
    private var firstChevronRotation = true

    init {
        orientation = VERTICAL
        addView(header.root)
        addView(expandableContainer)
        header.root.setOnClickListener {
            // The flag is cleared before toggle so that the chevron change this click triggers is
            // animated.
            firstChevronRotation = false
            toggle()
        }
        setChevronRotation()

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SumUpAccordion,
            0, 0
        )
        // handleAttributes recycles the array after reading it, so it must not be used again here.
        handleAttributes(typedArray)
    }

    fun toggle(animate: Boolean = true) {
        expandableContainer.toggle(animate)
    }

    fun expand(animate: Boolean = true) {
        expandableContainer.expand(animate)
    }

    fun collapse(animate: Boolean = true) {
        expandableContainer.collapse(animate)
    }

    fun setLabel(value: CharSequence) {
        header.label.text = value
        header.label.visible()
    }

    fun setLeadingIcon(@DrawableRes resId: Int) {
        // An id of 0 is ignored, and the icon keeps whatever it showed before. The XML path hides
        // the icon in that case instead.
        if (resId != 0) {
            header.leadingIcon.setImageResource(resId)
            header.leadingIcon.visible()
        }
    }

    // Only the header, container and divider are direct children; anything else goes into the expandable container
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Only the three built-in views reach LinearLayout. For any other view, the index counts
        // among the container's own children.
        if (staticLayoutsList.contains(child)) {
            super.addView(child, index, params)
        } else {
            expandableContainer.addView(child, index, params)
        }
    }

    private fun setChevronRotation(){
        expandableContainer.setOnChevronDrawableResChange { isExpanded ->
            if (isExpanded) {
                // Expanding rotates the chevron to -180 degrees over 300 ms. Collapsing always
                // animates it back to 0, even before any click.
                if (firstChevronRotation) {
                    header.trailingIcon.rotation = -180F
                } else {
                    header.trailingIcon.animate().rotation(-180F)
                        .setDuration(300).start()
                }
            } else {
                header.trailingIcon.animate().rotation(0F)
                    .setDuration(300).start()
            }
        }
    }

    private fun handleAttributes(typedArray: TypedArray) {
        setLeadingIcon(typedArray)

        setTitle(typedArray)
        setLabel(typedArray)
        setBottomDivider(typedArray)
        // Read last, after the divider has been placed. A missing attribute gives false, which
        // runs collapse(false).
        setExpanded(typedArray)
        typedArray.recycle()
    }

    private fun setLeadingIcon(typedArray: TypedArray) {
        val leadingIconAttr = TypedValue()
        typedArray.getValue(R.styleable.SumUpAccordion_sumupAccordionLeadingIcon, leadingIconAttr)
        // resourceId stays 0 when the attribute is absent or holds no resource reference, and then
        // the icon is hidden.
        val leadingIconId = leadingIconAttr.resourceId
        if (leadingIconId == 0) {
            header.leadingIcon.gone()
        } else {
            header.leadingIcon.setImageResource(leadingIconId)
            header.leadingIcon.visible()
        }
    }

    private fun setTitle(typedArray: TypedArray) {
        val title = typedArray.getString(R.styleable.SumUpAccordion_sumupAccordionTitle)
        // A missing or blank title keeps the header layout's own text.
        if (!title.isNullOrBlank()) {
            header.title.text = title
        }
    }

    private fun setLabel(typedArray: TypedArray) {
        val label = typedArray.getString(R.styleable.SumUpAccordion_sumupAccordionLabel)
        if (!label.isNullOrBlank()) {
            header.label.text = label
            header.label.visible()
        }
    }

    private fun setBottomDivider(typedArray: TypedArray) {
        val showBottomDivider = typedArray.getBoolean(
            R.styleable.SumUpAccordion_sumupAccordionShowBottomDivider,
            true
        )
        // The "this." is needed because the local value shadows the property. Assigning through
        // the setter adds or removes the divider.
        this.showBottomDivider = showBottomDivider
    }

    private fun setExpanded(typedArray: TypedArray) {
        val expanded = typedArray.getBoolean(R.styleable.SumUpAccordion_sumupIsExpanded, false)
        this.isExpanded = expanded
    }
}
