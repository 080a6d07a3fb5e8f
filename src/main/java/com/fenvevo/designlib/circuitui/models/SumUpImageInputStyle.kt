package com.fenvevo.designlib.circuitui.models

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

enum class SumUpImageInputSize(val attributeValue: Int, @DimenRes val imageSize: Int, @DimenRes val iconSize: Int) {
    GIGA(0, R.dimen.sumup_image_input_size_giga, R.dimen.sumup_image_input_icon_size_giga),
    YOTTA(1, R.dimen.sumup_image_input_size_yotta, R.dimen.sumup_image_input_icon_size_yotta),
}

enum class SumUpImageInputType(val attributeValue: Int, @DrawableRes val placeholder: Int) {
    OBJECT(0, R.drawable.sumup_image_input_placeholder_object),
    PERSON(1, R.drawable.sumup_image_input_placeholder_person),
}

enum class SumUpImageInputCTAType(val attributeValue: Int, @DrawableRes val drawable: Int) {
    NONE(0, 0),
    ADD(1, R.drawable.sumup_ic_plus_16),
    EDIT(2, R.drawable.sumup_ic_edit_16),
}
