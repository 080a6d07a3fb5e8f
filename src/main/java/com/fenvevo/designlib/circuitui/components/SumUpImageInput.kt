/*
 * A framed image picker that inflates a layout holding an image, a call-to-action icon and a
 * progress overlay, then styles all three from XML attributes. Construction reads the size, type
 * and CTA enums first, because the image size, corner radius, icon size and overlay shape are all
 * derived from them. Toggling progress swaps the overlay and the icon and turns clicking off or
 * on. The public setters change the shown image and its scale type, and reset puts back the
 * placeholder of the current type.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.getDimensionAsInt
import com.fenvevo.designlib.circuitui.models.SumUpImageInputCTAType
import com.fenvevo.designlib.circuitui.models.SumUpImageInputSize
import com.fenvevo.designlib.circuitui.models.SumUpImageInputType

/**
 * SumUpImageInput is a component that shows an input image with a call-to-action icon.
 *
 * The view will show a [SumUpImageInputProgress]
 * if [SumUpImageInput.isProgressVisible] is set to true.
 *
 * The component provides several size variants ([SumUpImageInputSize]), as well as the types
 * [SumUpImageInputType], which changes the corners of the image, and [SumUpImageInputCTAType],
 * which changes the action icon.
 *
 * To reset the image to the initial placeholder of this type, just call [resetImageInput].
 */
class SumUpImageInput @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributes, defStyleAttr) {

    /**
     * These lookups resolve on first use, so they must not be read before the layout is inflated
     * in init, or the non-null lookup fails.
     */
    private val inputImageView: ShapeableImageView by lazy { findViewById(R.id.iv_input) }
    private val actionIconImageView: AppCompatImageView by lazy { findViewById(R.id.iv_cta) }
    private val progressView: SumUpImageInputProgress by lazy { findViewById(R.id.progress) }

    /**
     * This default, like the two below, stays in force when the XML attribute is absent or holds a
     * value that matches no enum entry.
     */
    private var imageInputType: SumUpImageInputType = SumUpImageInputType.OBJECT

    private var imageInputSize: SumUpImageInputSize = SumUpImageInputSize.YOTTA

    private var imageInputCTAType: SumUpImageInputCTAType = SumUpImageInputCTAType.ADD

    /**
     * Showing progress hides the icon and blocks clicks. Hiding it goes through bindCTAIcon rather
     * than just making the icon visible, so a NONE CTA type stays hidden.
     */
    var isProgressVisible: Boolean = false
        set(value) {
            field = value
            if (value) {
                progressView.visibility = View.VISIBLE
                actionIconImageView.visibility = View.GONE
                isClickable = false
            } else {
                progressView.visibility = View.GONE
                bindCTAIcon()
                isClickable = true
            }
        }

    init {
        // Inflation comes first because every later step reaches the child views through the lazy
        // lookups.
        inflate(context, R.layout.sumup_image_input, this)
        val styledAttributes = context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpImageInput,
            defStyleAttr,
            0,
        )
        // Recycling sits in finally so the TypedArray is released even if styling throws.
        try {
            init(styledAttributes)
        } finally {
            styledAttributes.recycle()
        }
    }

    fun setOnImageInputClickListener(listener: () -> Unit) {
        setOnClickListener { listener() }
    }

    fun clearOnImageInputClickListeners() {
        // A no-op listener replaces the old one. Setting any click listener also marks the view
        // clickable.
        setOnClickListener { }
    }

    fun setImageInputDrawable(drawable: Drawable, isCenterScaleType: Boolean = false) {
        // The scale type is applied before the drawable. FIT_XY stretches the image to fill the
        // square view.
        inputImageView.scaleType = if (isCenterScaleType) ImageView.ScaleType.CENTER else ImageView.ScaleType.FIT_XY
        inputImageView.setImageDrawable(drawable)
    }

    fun setImageInputResource(resId: Int, isCenterScaleType: Boolean = false) {
        // The placeholder check wins over the flag: passing the placeholder with isCenterScaleType
        // true still gives FIT_XY.
        val scaleType = when {
            // placeholder always fills the view
            resId == imageInputType.placeholder -> ImageView.ScaleType.FIT_XY
            isCenterScaleType -> ImageView.ScaleType.CENTER
            // any other image will be fit xy by default if not other info is given
            else -> ImageView.ScaleType.FIT_XY
        }

        inputImageView.scaleType = scaleType
        inputImageView.setImageResource(resId)
    }

    fun resetImageInput() {
        inputImageView.setImageResource(imageInputType.placeholder)
    }

    fun updateCTAIcon(sumUpImageInputCTAType: SumUpImageInputCTAType) {
        // The type is stored so that hiding progress later rebinds this same icon.
        imageInputCTAType = sumUpImageInputCTAType
        bindCTAIcon()
    }

    /**
     * This returns the inner view itself, so callers can change its scale or shape without going
     * through these setters.
     */
    fun getImageView(): ImageView = inputImageView

    private fun init(attributes: TypedArray) {
        // Order matters: the three update calls set the fields that the three init calls then
        // read.
        updateImageInputSize(attributes)
        updateImageInputType(attributes)
        updateImageInputCTAType(attributes)
        initImageView(attributes)
        initCTAIcon()
        initProgressView()
    }

    private fun initImageView(attributes: TypedArray) {
        val imageSize = context.getDimensionAsInt(imageInputSize.imageSize)
        val placeholder = imageInputType.placeholder
        // Without a sumupImage attribute the placeholder is used. Routing it through
        // setImageInputResource gives it FIT_XY.
        val resource = attributes.getResourceId(R.styleable.SumUpImageInput_sumupImage, placeholder)

        inputImageView.layoutParams.width = imageSize
        inputImageView.layoutParams.height = imageSize

        setImageInputResource(resource, false)
        // toBuilder keeps the existing shape settings and replaces only the corner sizes.
        inputImageView.shapeAppearanceModel = getImageShapeAppearanceModel()
    }

    private fun getImageShapeAppearanceModel(): ShapeAppearanceModel =
        inputImageView.shapeAppearanceModel.toBuilder()
            .setAllCornerSizes(getImageRadius())
            .build()

    /**
     * The choice is a two-way split on each axis: OBJECT against any other type, and YOTTA against
     * any other size. For example, a non-OBJECT type at a non-YOTTA size gets the giga identity
     * radius, returned in pixels as a float.
     */
    private fun getImageRadius() =
        when (imageInputType) {
            SumUpImageInputType.OBJECT -> {
                if (imageInputSize == SumUpImageInputSize.YOTTA) {
                    R.dimen.sumup_image_input_yotta_object_radius
                } else {
                    R.dimen.sumup_image_input_giga_object_radius
                }
            }
            else -> {
                if (imageInputSize == SumUpImageInputSize.YOTTA) {
                    R.dimen.sumup_image_input_yotta_identity_radius
                } else {
                    R.dimen.sumup_image_input_giga_identity_radius
                }
            }
        }.let { resources.getDimension(it) }

    private fun initCTAIcon() {
        // The icon is a square whose side comes from the size variant, independent of the image
        // size.
        val iconSize = context.getDimensionAsInt(imageInputSize.iconSize)

        actionIconImageView.layoutParams.width = iconSize
        actionIconImageView.layoutParams.height = iconSize

        bindCTAIcon()
    }

    private fun bindCTAIcon() {
        // NONE hides the icon. Every other type shows that type's drawable and forces the icon
        // visible.
        when (imageInputCTAType) {
            SumUpImageInputCTAType.NONE -> actionIconImageView.visibility = View.GONE
            else -> {
                actionIconImageView.visibility = View.VISIBLE
                actionIconImageView.setImageResource(imageInputCTAType.drawable)
            }
        }
    }

    private fun updateImageInputSize(attributes: TypedArray) {
        // The current value is passed as the default, so an absent attribute maps back to the
        // current entry and nothing changes.
        val type = attributes.getInt(
            R.styleable.SumUpImageInput_sumupImageInputSize,
            imageInputSize.attributeValue,
        )
        // An integer that matches no entry returns early and keeps the default, so a bad attribute
        // falls back silently.
        val sumUpImageInputSize = SumUpImageInputSize.values()
            .firstOrNull { type == it.attributeValue }
            ?: return
        imageInputSize = sumUpImageInputSize
    }

    private fun updateImageInputType(attributes: TypedArray) {
        val type = attributes.getInt(
            R.styleable.SumUpImageInput_sumupImageInputType,
            imageInputType.attributeValue,
        )
        val sumUpImageInputType = SumUpImageInputType.values()
            .firstOrNull { type == it.attributeValue }
            ?: return
        imageInputType = sumUpImageInputType
    }

    private fun updateImageInputCTAType(attributes: TypedArray) {
        val type = attributes.getInt(
            R.styleable.SumUpImageInput_sumupImageInputCTAType,
            imageInputCTAType.attributeValue,
        )
        val sumUpImageInputCTAType = SumUpImageInputCTAType.values()
            .firstOrNull { type == it.attributeValue }
            ?: return
        imageInputCTAType = sumUpImageInputCTAType
    }

    private fun initProgressView() {
        // The overlay resource has to be a GradientDrawable, or this cast throws.
        val drawable = ContextCompat.getDrawable(
            progressView.context,
            R.drawable.sumup_image_input_progress_overlay,
        ) as GradientDrawable

        // The overlay gets the same corner radius as the image, and the same square size below, so
        // it covers the image exactly.
        drawable.cornerRadius = getImageRadius()
        progressView.background = drawable.mutate()

        val imageSize = progressView.context.getDimensionAsInt(imageInputSize.imageSize)

        progressView.layoutParams.width = imageSize
        progressView.layoutParams.height = imageSize
    }
}
