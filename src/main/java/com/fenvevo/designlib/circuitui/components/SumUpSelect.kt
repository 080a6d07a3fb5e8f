/*
 * A vertical compound view that shows a label, a dropdown, a description and an alert, and is
 * configured from XML attributes or setters. It holds two spinners that share one adapter and one
 * selection listener; every change goes through applyToInputField so both stay in sync, and
 * overlapAnchor decides which one is visible. A selection flows from a spinner into
 * adapter.selectedItem, then to the caller's listener with the placeholder offset removed. The
 * field state and the style together pick the background, enablement and end padding, and
 * refreshBottomLabelVisibility decides whether the alert or the description shows below the field.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.ViewCompat
import com.fenvevo.designlib.circuitui.R
import com.fenvevo.designlib.circuitui.databinding.SumupSelectBinding
import com.fenvevo.designlib.circuitui.extensions.gone
import com.fenvevo.designlib.circuitui.extensions.visible
import com.fenvevo.designlib.circuitui.models.SumUpSelectFieldState
import com.fenvevo.designlib.circuitui.models.SumUpSelectStyle
import com.fenvevo.designlib.circuitui.models.getSumUpSelectStateFromIndex
import com.fenvevo.designlib.circuitui.utils.ViewUtils

class SumUpSelect @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {
    /** Label shown above the input field; the value can be null */
    var label: String? = null
        set(label) {
            // The raw value is stored, but a null or blank label hides the label view instead of
            // showing empty text.
            val labelText = label ?: ""
            if (labelText.isNotBlank()) {
                binding.label.visible()
                binding.label.text = labelText
            } else {
                binding.label.gone()
            }
            field = label
        }

    /** Description shown below the input field; the value can be null */
    var description: String? = null
        set(description) {
            field = description
            binding.selectDescription.text = description ?: ""
            refreshBottomLabelVisibility()
        }

    /** Alert shown below the input field in the error state; the value can be null */
    var alert: String? = null
        set(alert) {
            field = alert
            binding.selectAlert.text = alert ?: ""
            refreshBottomLabelVisibility()
        }

    /**
     * Changing the style re-applies the current field state, because the enabled and disabled
     * backgrounds both depend on the style.
     */
    var style: SumUpSelectStyle = SumUpSelectStyle.NORMAL
        set(value) {
            field = value
            setSelectFieldState(textFieldState)
        }

    /**
     * When true, the overlap-anchor spinner is shown in place of the regular one.
     */
    var overlapAnchor = false
        set(value) {
            field = value
            setActiveInputField()
        }

    /** Indexes start from 0 and go to n-1, n being the number of items */
    var selectedPosition: Int
        get() = adapter.selectedItem - if (hasEmptyItem) 1 else 0
        set(value) = applyToInputField { it.setSelection(value + if (hasEmptyItem) 1 else 0) }
    /**
     * This is the adapter's raw count.
     */
    val itemsCount: Int
        get() = adapter.count
    private val adapter: SumUpSelectAdapter
    private var adapterListener: ((position: Int) -> Unit)? = null
    private var placeholderValue: String? = null
    /**
     * A placeholder occupies spinner row 0, so every public position is shifted by one while one
     * is set.
     */
    private val hasEmptyItem: Boolean
        get() = placeholderValue != null

    /**
     * The binding is inflated with this view as its root, and it is created before the init block
     * so the property setters called there can reach its views.
     */
    internal val binding = SumupSelectBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is looked up once by id, so it refers to a single spinner and does not follow the
     * overlapAnchor switch.
     */
    val inputField: AppCompatSpinner by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<AppCompatSpinner>(R.id.select_input_field)
    }
    private var textFieldState = SumUpSelectFieldState.DEFAULT

    init {
        adapter = SumUpSelectAdapter(context)
        orientation = LinearLayout.VERTICAL
        // The typed array is recycled in finally, even if reading an attribute throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.SumUpSelect, defStyle, 0)
            .apply {
                try {
                    label = getString(R.styleable.SumUpSelect_sumupSelectLabel)
                    description = getString(R.styleable.SumUpSelect_sumupSelectDescription)
                    alert = getString(R.styleable.SumUpSelect_sumupSelectAlert)
                    // The integer attribute is used directly as an index into the style values;
                    // when it is absent, NORMAL_STYLE selects the first one.
                    style = SumUpSelectStyle.values()[getInteger(
                        R.styleable.SumUpSelect_sumupSelectStyle, NORMAL_STYLE
                    )]
                    overlapAnchor =
                        getBoolean(R.styleable.SumUpSelect_sumupSelectOverlapAnchor, false)
                    val fieldStateIndex = getInt(R.styleable.SumUpSelect_sumupSelectFieldState, 0)
                    // This runs after style is set, so the state picks backgrounds for the final
                    // style rather than the default one.
                    setSelectFieldState(getSumUpSelectStateFromIndex(fieldStateIndex))
                } finally {
                    recycle()
                }
            }
        applyToInputField {
            it.adapter = adapter
            it.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    adapter.selectedItem = position
                    // The adapter is updated first so that selectedPosition reports the new row.
                    // For example, with a placeholder, spinner row 3 reaches the listener as 2,
                    // and the placeholder row reaches it as -1.
                    adapterListener?.let { it(selectedPosition) }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    adapterListener?.let { it(-1) }
                }
            }
            // Mark the field as selected as soon as it is pressed
            it.setOnTouchListener { v: View, event: MotionEvent? ->
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    v.isSelected = true
                }
                // Returning false leaves the touch unconsumed, so the spinner still handles it and
                // opens its dropdown.
                false
            }
        }
        // Match the dropdown width to this view once it has been laid out
        applyToInputField {
            // Here this is the SumUpSelect, not the spinner. Because the block runs once per
            // spinner, each spinner registers its own one-shot listener that sets its own dropdown
            // width.
            if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself on its first call, so the dropdown width
                        // follows only the first layout, not later resizes.
                        v.removeOnLayoutChangeListener(this)
                        it.dropDownWidth = this@SumUpSelect.width
                    }
                })
            } else {
                it.dropDownWidth = this@SumUpSelect.width
            }
        }
    }

    /**
     * Clears the selected state of the input fields when the window regains focus.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // This clears the selected flag that the touch listener sets on ACTION_DOWN once the
        // window has focus again.
        if (hasWindowFocus) applyToInputField { it.isSelected = false }
    }

    /**
     * Set the adapter items of the textfield.
     *
     * @param newItems the list of items to populate the select input field.
     */
    fun setItems(newItems: List<String>, placeholderValue: String? = null) {
        this.placeholderValue = placeholderValue
        adapter.setItems(newItems, placeholderValue)
        // Selection returns to row 0, which is the placeholder when one is given and otherwise the
        // first item.
        applyToInputField { it.setSelection(0) }
    }

    fun setOnItemSelectedListener(listener: (position: Int) -> Unit) {
        adapterListener = listener
    }

    /**
     * Set the visual state of the select input fields.
     *
     * See [SumUpSelectFieldState]
     *
     * @param state the state to set
     */
    fun setSelectFieldState(state: SumUpSelectFieldState) {
        textFieldState = state
        // DEFAULT and ERROR look the same here; ERROR only changes which bottom label is shown.
        // Any other state is recorded without touching the views.
        when (state) {
            SumUpSelectFieldState.DISABLED -> {
                isEnabled = false
                applyToInputField {
                    it.background = disabledTextFieldBackground
                    it.isFocusable = false
                    it.isEnabled = false
                    setEndPadding(it, false)
                }
                binding.label.isEnabled = false
                binding.selectDescription.isEnabled = false
                binding.selectAlert.isEnabled = false
            }
            SumUpSelectFieldState.DEFAULT, SumUpSelectFieldState.ERROR -> {
                isEnabled = true
                applyToInputField {
                    it.background = enabledTextFieldBackground
                    it.isFocusable = true
                    it.isEnabled = true
                    setEndPadding(it, true)
                }
                binding.label.isEnabled = true
                binding.selectDescription.isEnabled = true
                binding.selectAlert.isEnabled = true
            }
            else -> {}
        }
        refreshBottomLabelVisibility()
    }

    private fun refreshBottomLabelVisibility() {
        // The alert replaces the description only in the ERROR state with a non-blank alert. For
        // example, ERROR with a blank alert still shows a non-blank description.
        if (textFieldState == SumUpSelectFieldState.ERROR && !alert.isNullOrBlank()) {
            binding.selectAlert.visible()
            binding.selectDescription.gone()
        } else {
            binding.selectAlert.gone()
            if (description.isNullOrBlank()) {
                binding.selectDescription.gone()
            } else {
                binding.selectDescription.visible()
            }
        }
    }

    private val enabledTextFieldBackground: Drawable
        get() {
            val context = context
            return when (style) {
                SumUpSelectStyle.NO_BORDER -> ViewUtils.getDrawable(
                    context,
                    R.drawable.sumup_select_field_no_border_background
                )
                else -> ViewUtils.getDrawable(context, R.drawable.sumup_select_field_background)
            }
        }
    private val disabledTextFieldBackground: Drawable?
        get() {
            val context = context
            return when (style) {
                // With no border, a disabled field has no background drawable at all.
                SumUpSelectStyle.NO_BORDER -> null
                else -> ViewUtils.getDrawable(context, R.drawable.sumup_disabled_text_field_background)
            }
        }

    private fun setActiveInputField() {
        // Exactly one of the two spinners is visible at any time.
        binding.selectInputField.visibility =
            if (!overlapAnchor) View.VISIBLE else View.GONE
        binding.selectInputFieldOverlapAnchor.visibility =
            if (overlapAnchor) View.VISIBLE else View.GONE
    }

    /**
     * Both spinners always receive the same change, so switching overlapAnchor later shows a
     * spinner already in the same state.
     */
    private fun applyToInputField(block: (AppCompatSpinner) -> Unit) {
        block(binding.selectInputField)
        block(binding.selectInputFieldOverlapAnchor)
    }

    private fun setEndPadding(appCompatSpinner: AppCompatSpinner, isEnabledState: Boolean) {
        // The extra end space is reserved only in the enabled state; disabled fields get 0 end
        // padding, and the start, top and bottom padding are kept.
        val endPaddingEnabled = appCompatSpinner.resources.getDimensionPixelSize(R.dimen.sumup_select_dropdown_extra_minimum_width)
        val endPadding = if (isEnabledState) endPaddingEnabled else 0
        appCompatSpinner.setPaddingRelative(appCompatSpinner.paddingStart,
                appCompatSpinner.paddingTop, endPadding, appCompatSpinner.paddingBottom)
    }

    companion object {
        private const val NORMAL_STYLE = 0
    }
}
