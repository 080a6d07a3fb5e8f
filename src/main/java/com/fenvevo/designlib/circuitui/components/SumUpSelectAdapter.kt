/*
 * Backs a select control whose list can start with an optional placeholder string. setItems
 * replaces the contents, putting the placeholder at position 0 when given, and resets selectedItem
 * to 0. getDropDownView styles each row from that shared index: the selected row gets the
 * highlight text style, the accent color and a tinted checkmark, and the other rows get the body
 * style with no icon. A placeholder's dropdown row is a zero-height view, so it can stand as the
 * initial value but can't be seen in the list.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.extensions.getAttrColor

class SumUpSelectAdapter(context: Context) :
    ArrayAdapter<String>(
        context,
        R.layout.sumup_select_view,
        ArrayList()
    ) {

    /**
     * Adapter position with the placeholder counted, so with a placeholder set, 0 is the
     * placeholder and the first real item is 1.
     */
    var selectedItem: Int = 0

    private val tickDrawable: Drawable? = ResourcesCompat.getDrawable(
        context.resources,
        R.drawable.sumup_ic_checkmark_16,
        null
    )
    private val primaryColor = context.getAttrColor(
        R.attr.circuitUi_tokens_foreground_Accent
    )
    private val bodyColor = context.getAttrColor(
        R.attr.sumupColorBody
    )

    /**
     * When non-null, position 0 holds this string.
     */
    private var placeholderValue: String? = null

    init {
        tickDrawable?.let { DrawableCompat.setTint(it, primaryColor) }
    }

    fun setItems(newItems: List<String>, placeholderValue: String? = null) {
        this.placeholderValue = placeholderValue

        clear()
        placeholderValue?.let { add(it) }
        addAll(newItems)
        // Resetting avoids a stale index beyond the new list's size.
        selectedItem = 0
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val shouldUsePlaceholder: Boolean = placeholderValue != null

        // The placeholder entry is hidden from the dropdown list
        if (shouldUsePlaceholder && position == 0) {
            // This view has no tag, so the reuse check below never takes it for a real row.
            val emptyView = TextView(context)
            emptyView.height = 0
            return emptyView
        }

        // Only views tagged by this method are reused
        val targetView = (
            convertView?.takeIf { it.tag as? Boolean == true }
                ?: LayoutInflater.from(context)
                    .inflate(R.layout.sumup_select_dropdown_view, parent, false)
            ) as AppCompatTextView

        targetView.visibility = View.VISIBLE

        targetView.text = getItem(position)
        targetView.setTextAppearance(
            if (position == selectedItem) {
                R.style.SumUpTextBody_1_Highlight
            } else {
                R.style.SumUpTextBody_1
            }
        )
        targetView.setTextColor(
            if (position == selectedItem) {
                primaryColor
            } else {
                bodyColor
            }
        )
        targetView.isActivated = position == selectedItem
        targetView.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            if (position == selectedItem) {
                // The one shared drawable serves whichever row is selected.
                tickDrawable?.also { drawable ->
                    DrawableCompat.setTint(
                        drawable,
                        primaryColor
                    )
                }
            } else {
                null
            },
            null
        )
        // Marks a real row so later calls may recycle it.
        targetView.tag = true
        parent.isVerticalScrollBarEnabled = false

        return targetView
    }
}
