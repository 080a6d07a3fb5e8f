/*
 * A tappable list row that inflates a layout holding a title, an optional description, a radio
 * button and a divider. A tap on the row or on a visible description goes to setChecked(true).
 * That call tints the row background with the accent theme token and checks the radio button.
 * setChecked(false) gives a transparent background instead. Nothing in this class unchecks other
 * rows, so single selection across a list is left to the caller.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.invisible
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.utils.ViewUtils
import kotlin.LazyThreadSafetyMode.NONE

class SumUpRadioButtonItem
@JvmOverloads
constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributes, defStyleAttr) {

    // The views are looked up lazily on first use, which can only happen after init has inflated
    // the layout; NONE skips locking.
    private val titleView: TextView by lazy(NONE) { findViewById(R.id.item_title) }
    private val descriptionView: TextView by lazy(NONE) { findViewById(R.id.item_description) }
    val radioButtonView: RadioButton by lazy(NONE) { findViewById(R.id.radio_button) }
    private val divider by lazy(NONE) { findViewById<View>(R.id.divider) }

    init {
        inflate(context, R.layout.sumup_radio_button_list_item, this)
        isClickable = true
        isFocusable = true
        setOnClickListener {
            setChecked(true)
        }
        setPadding(0, 0, 0, 0)
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
        // This replaces the row listener set in init with one that does the same thing.
        setOnClickListener {
            setChecked(true)
        }
    }

    fun setDescription(description: CharSequence?) {
        // A null or empty description hides the view with gone, so it takes no space in the row.
        if (description.isNullOrEmpty()) {
            descriptionView.gone()
        } else {
            descriptionView.visible()
            descriptionView.text = description
            descriptionView.setOnClickListener {
                setChecked(true)
            }
        }
    }

    fun setChecked(checked: Boolean) {
        // The color is resolved from a theme attribute on each call, so it follows the current
        // theme.
        setBackgroundColor(
            ViewUtils.getColorFromAttr(
                context,
                if (checked) {
                    R.attr.circuitUi_tokens_background_Accent
                } else {
                    R.attr.circuitUi_tokens_background_Transparent
                }
            )
        )
        radioButtonView.isChecked = checked
    }

    fun hideDivider() {
        divider.invisible()
    }
}
