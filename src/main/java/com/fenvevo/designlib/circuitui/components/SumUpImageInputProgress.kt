package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenvevo.designlib.circuitui.R

/** Loading overlay shown over an image input while its image uploads. */
class SumUpImageInputProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.sumup_image_load_progress, this)
    }
}
