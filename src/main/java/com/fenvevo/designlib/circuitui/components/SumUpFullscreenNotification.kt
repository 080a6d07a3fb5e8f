/*
 * Shows a full-screen notice made of an image, a title, an optional description and up to two
 * buttons, all from a layout inflated into this FrameLayout. The three-argument constructor
 * inflates that layout, reads the styled attributes and passes each value through the same public
 * setters callers use later, so XML and code reach the same view state. Child views are looked up
 * lazily by id, which works only once the layout is inflated, so the inflate call must come first.
 * Button clicks are wired separately through the two action setters.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.fenvevo.designlib.circuitui.R

public class SumUpFullscreenNotification : FrameLayout {

    /**
     * Resolved by id on first access and then cached, like the other child lookups below; touching
     * any of them before the constructor's inflate call would not find the view.
     */
    public val imageView: AppCompatImageView by lazy {
        findViewById<AppCompatImageView>(R.id.notification_image)
    }
    private val titleView: TextView by lazy {
        findViewById<TextView>(R.id.notification_title)
    }
    private val descriptionView: TextView by lazy {
        findViewById<TextView>(R.id.notification_description)
    }
    private val primaryButton: SumUpButton by lazy {
        findViewById<SumUpButton>(R.id.notification_primary_button)
    }
    private val tertiaryButton: SumUpButton by lazy {
        findViewById<SumUpButton>(R.id.notification_tertiary_button)
    }

    /**
     * Both shorter constructors delegate with defStyleAttr 0, so all setup happens in the
     * three-argument constructor.
     */
    public constructor(context: Context) : this(context, null, 0)

    public constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    public constructor(
        context: Context,
        attributes: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributes, defStyleAttr) {
        // Must run before any setter below, since every setter reaches its child view through the
        // lazy lookups.
        inflate(context, R.layout.sumup_fullscreen_notification, this)
        val typedAttributes = context.theme
            .obtainStyledAttributes(
                attributes,
                R.styleable.SumUpFullscreenNotification,
                defStyleAttr,
                0
            )
        // Recycling in finally returns the TypedArray to its pool even if a setter throws, and the
        // array must not be read after that.
        try {
            setupImage(typedAttributes)
            setTitle(typedAttributes.getString(R.styleable.SumUpFullscreenNotification_sumupTitle))
            setDescription(typedAttributes.getString(R.styleable.SumUpFullscreenNotification_sumupDescription))
            setPrimaryButtonTitle(typedAttributes.getString(R.styleable.SumUpFullscreenNotification_sumupPrimaryButtonTitle))
            setTertiaryButtonTitle(typedAttributes.getString(R.styleable.SumUpFullscreenNotification_sumupTertiaryButtonTitle))
        } finally {
            typedAttributes.recycle()
        }
    }

    private fun setupImage(attributes: TypedArray) {
        // Reads the raw value so its resource id can be taken; a fresh TypedValue starts with
        // resourceId 0, which stays 0 when the attribute names no resource.
        val attributeValue = TypedValue()
        attributes.getValue(R.styleable.SumUpFullscreenNotification_sumupImage, attributeValue)
        setImage(attributeValue.resourceId)
    }

    public fun setImage(@DrawableRes drawable: Int) {
        imageView.setImageResource(drawable)
    }

    /**
     * Unlike the description and the buttons, the title's visibility is never changed; a null
     * title only clears its text.
     */
    public fun setTitle(title: String?) {
        titleView.text = title
    }

    public fun setDescription(description: String?) {
        descriptionView.apply {
            text = description
            // INVISIBLE, unlike GONE, keeps the view's space in the layout, so a missing
            // description still leaves its slot empty; the same rule holds for both buttons.
            visibility = if (description == null) INVISIBLE else VISIBLE
        }
    }

    public fun setPrimaryButtonTitle(title: String?) {
        primaryButton.apply {
            text = title
            visibility = if (title == null) INVISIBLE else VISIBLE
        }
    }

    public fun setTertiaryButtonTitle(title: String?) {
        tertiaryButton.apply {
            text = title
            visibility = if (title == null) INVISIBLE else VISIBLE
        }
    }

    /**
     * Replaces any earlier listener on the button; the clicked view is ignored and the action runs
     * on every click.
     */
    public fun setPrimaryButtonAction(action: () -> Unit) {
        primaryButton.apply {
            setOnClickListener { action() }
        }
    }

    public fun setTertiaryButtonAction(action: () -> Unit) {
        tertiaryButton.apply {
            setOnClickListener { action() }
        }
    }
}
