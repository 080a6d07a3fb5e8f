package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevo.designlib.circuitui.R

/** List item with a trailing check box; its parts are looked up by the *Lookup helpers. */
class SumUpMultiLineActionListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        inflate(context, R.layout.sumup_multi_line_action_list_item, this)
    }
}
