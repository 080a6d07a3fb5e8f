package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpContextualNavigationOrientation
import com.fenvevo.designlib.circuitui.models.SumUpContextualNavigationStyle
import com.fenvevo.designlib.circuitui.models.getSumUpContextualNavigationOrientationFromIndex
import com.fenvevo.designlib.circuitui.models.getSumUpContextualNavigationStyleFromIndex

/** Up to seven tabs with icon and label; one of them is selected. */
class SumUpContextualNavigation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    data class Item(@DrawableRes val icon: Int, val label: String?)

    private val buttons: List<View>
    private var selectedIndex = -1
    private var onTabClickedListener: (tabIndex: Int, isClickedTabSelected: Boolean) -> Unit = { _, _ -> }

    init {
        val values = context.obtainStyledAttributes(attrs, R.styleable.SumUpContextualNavigation, defStyleAttr, 0)
        val style = getSumUpContextualNavigationStyleFromIndex(values.getInt(R.styleable.SumUpContextualNavigation_sumupContextualNavigationStyle, 0))
        val orientation = getSumUpContextualNavigationOrientationFromIndex(values.getInt(R.styleable.SumUpContextualNavigation_sumupContextualNavigationOrientation, 0))
        values.recycle()
        val layout = when {
            style == SumUpContextualNavigationStyle.ICONS_ONLY -> R.layout.sumup_contextual_icons_only_vertical_navigation
            orientation == SumUpContextualNavigationOrientation.VERTICAL -> R.layout.sumup_contextual_vertical_navigation
            else -> R.layout.sumup_contextual_bottom_navigation
        }
        inflate(context, layout, this)
        buttons = listOf(R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7)
            .map { findViewById(it) }
        buttons.forEachIndexed { index, button ->
            button.setOnClickListener {
                val wasSelected = index == selectedIndex
                setSelectedIndex(index)
                onTabClickedListener(index, wasSelected)
            }
        }
        setItemCount(0)
    }

    fun setOnTabClickedListener(listener: (tabIndex: Int, isClickedTabSelected: Boolean) -> Unit) {
        onTabClickedListener = listener
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        buttons.forEachIndexed { i, button -> button.isSelected = i == index }
    }

    fun setItems(vararg items: Item) {
        setItemCount(items.size)
        items.forEachIndexed { index, item ->
            AppCompatResources.getDrawable(context, item.icon)?.let { setItemIconAt(index, it) }
            item.label?.let { setItemLabelAt(index, it) }
        }
    }

    fun setItemCount(count: Int) {
        buttons.forEachIndexed { index, button -> button.visibility = if (index < count) View.VISIBLE else View.GONE }
    }

    fun setItemLabelAt(index: Int, label: CharSequence) {
        val button = buttons[index]
        if (button is ViewGroup) labelOf(button).text = label else button.contentDescription = label
    }

    fun setItemIconAt(index: Int, icon: Drawable) {
        when (val button = buttons[index]) {
            is ImageView -> button.setImageDrawable(icon)
            is ViewGroup -> labelOf(button).setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        }
    }

    private fun labelOf(button: ViewGroup): AppCompatTextView =
        button.getChildAt(0) as? AppCompatTextView ?: AppCompatTextView(context).also {
            it.gravity = Gravity.CENTER
            button.addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
}
