/*
 * A search field composite that inflates a layout holding an edit text, a back icon and a clear
 * icon, and applies a hint read from styled attributes. The clear icon shows only while the text
 * is non-empty. Callers register callbacks for back, clear and the keyboard search action. Views
 * are looked up lazily, so they must first be read after the layout is inflated.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.fenvevo.designlib.circuitui.R

class SumUpSearchBar @JvmOverloads constructor(
    context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    private val searchView by lazy {
        findViewById<AppCompatEditText>(R.id.edit_search)
    }

    private val backView by lazy {
        findViewById<AppCompatImageView>(R.id.iv_back)
    }

    private val clearView by lazy {
        findViewById<AppCompatImageView>(R.id.iv_clear)
    }

    init {
        inflate(context, R.layout.sumup_search_bar, this)
        // Recycling in finally releases the TypedArray even if setup throws.
        context.theme.obtainStyledAttributes(attributes, R.styleable.SumUpSearchBar, defStyleAttr, 0).also {
            try {
                setupSearchView(it)
            } finally {
                it.recycle()
            }
        }
    }

    private fun setupSearchView(attributes: TypedArray) {
        with (searchView) {
            hint = attributes.getString(R.styleable.SumUpSearchBar_sumupHint)
        }
        // A default no-op listener means the clear icon empties the text before any caller
        // registers one.
        setOnClearClickedListener()
        addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Typing "a" shows the icon; deleting it sets GONE, so it stops taking space.
                    clearView.visibility = if (s.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }

        })
    }

    /**
     * Each call replaces the previous click listener, including the default.
     */
    fun setOnClearClickedListener(listener: () -> Unit = {}) {
        clearView.setOnClickListener {
            searchView.text?.clear()
            listener.invoke()
        }
    }

    fun setOnBackClickedListener(listener: () -> Unit) {
        backView.setOnClickListener { listener.invoke() }
    }

    /**
     * Watchers accumulate, so the internal visibility watcher keeps working alongside any added
     * here.
     */
    fun addTextChangedListener(textWatcher: TextWatcher) {
        searchView.addTextChangedListener(textWatcher)
    }

    fun setOnSearchClickedListener(listener: () -> Unit = {}) {
        searchView.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Only the search action is consumed; other actions return false and keep default
                // handling.
                EditorInfo.IME_ACTION_SEARCH -> {
                    listener.invoke()
                    return@setOnEditorActionListener true
                }
            }
            false
        }
    }

}
