package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpButtonType
import com.fenvevo.designlib.circuitui.models.getButtonTypeFromIndex
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import com.google.android.material.button.MaterialButton

/** Circuit UI button; the sumupButtonType attribute picks its colours. */
open class SumUpButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle,
) : MaterialButton(context, attrs, defStyleAttr) {

    init {
        val values = context.obtainStyledAttributes(attrs, R.styleable.SumUpButton, defStyleAttr, 0)
        try {
            setButtonType(getButtonTypeFromIndex(values.getInt(R.styleable.SumUpButton_sumupButtonType, 0)))
        } finally {
            values.recycle()
        }
        isAllCaps = false
    }

    fun setButtonType(type: SumUpButtonType) {
        setTextColor(AppCompatResources.getColorStateList(context, type.textColorRes))
        background = ViewUtils.getDrawable(context, type.backgroundDrawableRes)
    }
}
