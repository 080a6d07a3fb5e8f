/*
 * A view that inflates a radio-group layout and adds one row per item, keeping each item's
 * selected flag in step with its row's checked state. Clicks on a row or its radio button go
 * through setSelectedItem, which clears the current selection and checks the target row. The
 * checked-change listener clears every row, marks its own item and reports it through
 * onCheckedChange. The selection calls find rows by item position, so they act only after setup
 * has stored the items and built matching rows.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.models.SumUpRadioItem
import kotlin.LazyThreadSafetyMode

class SumUpRadioGroup @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributes, defStyleAttr) {

    private val radioGroup: RadioGroup by lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.radio_buttons_view_group)
    }
    private val inflater by lazy {
        context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
    }

    private var items: List<SumUpRadioItem>? = null

    init {
        inflate(context, R.layout.sumup_radio_group, this)
    }

    fun setup(
        items: List<SumUpRadioItem>,
        hideLastDivider: Boolean = false,
        onRadioButtonClicked: ((SumUpRadioItem?) -> Unit)? = null,
        onCheckedChange: (SumUpRadioItem?) -> Unit
    ) {
        this.items = items
        // Clearing first means a repeated setup replaces the rows instead of adding to them.
        radioGroup.removeAllViews()

        val validatedItemsSet = validateItems(items)
        validatedItemsSet.forEachIndexed { index, item ->
            (inflater.inflate(R.layout.sumup_radio_item, radioGroup, false) as SumUpRadioButtonItem).apply {
                setTitle(item.title)
                setDescription(item.description)
                setChecked(item.selected)
                radioButtonView.setOnClickListener {
                    onRadioButtonClicked?.invoke(item)
                    // The radio button reselects only an unselected item, while a click on the row
                    // always calls setSelectedItem.
                    if (!item.selected) setSelectedItem(index)
                }
                setOnClickListener {
                    onRadioButtonClicked?.invoke(item)
                    setSelectedItem(index)
                }

                if (hideLastDivider && index == validatedItemsSet.lastIndex) {
                    hideDivider()
                }

                radioButtonView.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Uncheck every row before checking this one
                        for (i in 0 until radioGroup.childCount) {
                            (radioGroup.getChildAt(i) as? SumUpRadioButtonItem)?.setChecked(false)
                            // Row i is taken to match items[i], which holds because rows are added
                            // in list order from the same list.
                            items[i].selected = false
                        }
                        item.selected = true
                        setChecked(true)
                        onCheckedChange(item)
                    }
                }
            }.also { radioGroup.addView(it) }
        }
    }

    fun getSelectedItem(): SumUpRadioItem? = items?.firstOrNull { it.selected }

    /**
     * Gives null before setup and -1 when no item is selected; because it matches by id, items
     * sharing an id resolve to the first of them.
     */
    fun getSelectedItemIndex() = items?.indexOfFirst { it.id == getSelectedItem()?.id }

    fun setSelectedItem(itemId: String) {
        // An unknown id gives -1, which becomes null, so the call returns with nothing changed.
        val index = items?.indexOfFirst { it.id == itemId }?.takeIf { it >= 0 } ?: return
        disableSelectedItem()
        enableItem(index)
    }

    fun setSelectedItem(itemIndex: Int) {
        // Before setup the size counts as 0, so every non-negative index is ignored.
        if (itemIndex >= (items?.size ?: 0)) return
        disableSelectedItem()
        enableItem(itemIndex)
    }

    private fun disableSelectedItem() {
        val selectedIndex = getSelectedItemIndex()
        val selectedItem = getSelectedItem()
        // The -1 from an empty selection is dropped here, so nothing is unchecked.
        selectedIndex?.takeIf { it >= 0 }?.let {
            selectedItem?.selected = false
            (radioGroup.getChildAt(it) as SumUpRadioButtonItem).setChecked(false)
        }

    }

    private fun enableItem(index: Int) {
        val item = items?.get(index)
        item?.selected = true
        (radioGroup.getChildAt(index) as SumUpRadioButtonItem).setChecked(true)
    }

    // When several items are marked selected, only the first of them stays selected
    private fun validateItems(items: List<SumUpRadioItem>): List<SumUpRadioItem> {
        // Example: flags [false, true, true] give a count of 2, and the list is changed in place
        // to [false, true, false].
        val selectedItems = items.count { it.selected }
        if (selectedItems > 1) {
            val item = items.first { it.selected }
            items.forEachIndexed { index, sumUpRadioItem ->
                sumUpRadioItem.selected = index == items.indexOf(item)
            }
            return items
        } else {
            return items
        }
    }
}
