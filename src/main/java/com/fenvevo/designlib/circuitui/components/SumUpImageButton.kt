package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet

/** Icon-only Circuit UI button. */
class SumUpImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle,
) : SumUpButton(context, attrs, defStyleAttr)
