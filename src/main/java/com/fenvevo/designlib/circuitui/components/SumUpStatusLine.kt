package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpStatusStyle
import com.fenvevo.designlib.circuitui.utils.ViewUtils

/** A line of status text with an optional leading icon, coloured by its [SumUpStatusStyle]. */
class SumUpStatusLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Icons a status line can show; attributeValue is the XML enum value. */
    enum class Icon(val attributeValue: Int, @DrawableRes val drawable: Int) {
        Info(0, R.drawable.sumup_ic_info_24),
        Confirm(1, R.drawable.sumup_ic_confirm_24),
        Alert(2, R.drawable.sumup_ic_alert_24),
    }

    private val iconView: ImageView
    private val textView: TextView

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        inflate(context, R.layout.sumup_status_line, this)
        iconView = findViewById(R.id.status_line_icon)
        textView = findViewById(R.id.status_line_text)
    }

    fun setStyle(style: SumUpStatusStyle) {
        val color = ViewUtils.getColorFromAttr(context, style.contentColorAttr)
        textView.setTextColor(color)
        iconView.setColorFilter(color)
    }

    fun setIcon(icon: Icon) {
        setIcon(AppCompatResources.getDrawable(context, icon.drawable))
    }

    fun setIcon(icon: Drawable?) {
        iconView.setImageDrawable(icon)
        iconView.isVisible = icon != null
    }
}
