/*
 * A frame that inflates a search call-to-action layout and shows, in its text view, a label taken
 * from XML attributes.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.use
import com.fenvevo.designlib.circuitui.R

class SumUpSearchCTA @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attributes, defStyleAttr) {

    init {
        inflate(context, R.layout.sumup_search_cta, this)
        // Resolves sumupLabel from the XML attributes or defStyleAttr, and use recycles the array;
        // a missing label gives null, leaving the text empty.
        context.theme.obtainStyledAttributes(
            attributes,
            R.styleable.SumUpSearchCTA,
            defStyleAttr,
            0,
        ).use { ta ->
            val title = ta.getString(R.styleable.SumUpSearchCTA_sumupLabel)
            findViewById<TextView>(R.id.tv_search).text = title
        }
    }
}
