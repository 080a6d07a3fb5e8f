package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

enum class SumUpListItemStyle(val attributeValue: Int, @DrawableRes val background: Int) {
    Plain(0, R.drawable.sumup_list_item_plain_background),
    Inset(1, R.drawable.sumup_list_item_inset_background),
}

enum class SumUpListItemInsetTrailingVisibility(val attributeValue: Int, val isVisible: Boolean) {
    VISIBLE(0, true),
    GONE(1, false),
}

enum class SumUpListItemStates(val attributeValue: Int) {
    Default(0),
    Selected(1);

    companion object {
        fun getStateFromIndex(index: Int): SumUpListItemStates = values().firstOrNull { it.attributeValue == index } ?: Default
    }
}

enum class SumUpMultilineContentStyle(val attributeValue: Int) { PAIR(0), PAIR_INVERTED(1) }
