package com.fenvevo.designlib.circuitui.models

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import com.fenvevo.designlib.circuitui.R

enum class SumUpIndeterminateStyle(val attributeValue: Int, @DrawableRes val backgroundDrawableRes: Int) {
    Neutral(0, R.drawable.sumup_indeterminate_neutral),
}

enum class SumUpBadgeStyle(
    val attributeValue: Int,
    @AttrRes val contentColor: Int,
    @DrawableRes val backgroundDrawableRes: Int,
    @AttrRes val colorAttributeRes: Int?,
) {
    Neutral(0, R.attr.circuitUi_tokens_foreground_Normal, R.drawable.sumup_badge_background, R.attr.circuitUi_tokens_background_Subtle),
    Promo(1, R.attr.circuitUi_tokens_foreground_OnAccent, R.drawable.sumup_badge_background, R.attr.circuitUi_tokens_background_Accent),
}

enum class SumUpNotificationToastStyle(@DrawableRes val notificationIcon: Int, @AttrRes val highlightColorAttrRes: Int) {
    Notify(R.drawable.sumup_ic_info_24, R.attr.circuitUi_tokens_foreground_Accent),
    Confirm(R.drawable.sumup_ic_confirm_24, R.attr.circuitUi_tokens_foreground_Success),
    Alert(R.drawable.sumup_ic_alert_24, R.attr.circuitUi_tokens_foreground_Danger),
}

enum class SumUpTooltipArrowPosition {
    TOP_LEFT, TOP_CENTER, TOP_RIGHT,
    RIGHT_TOP, RIGHT_CENTER, RIGHT_BOTTOM,
    BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT,
    LEFT_TOP, LEFT_CENTER, LEFT_BOTTOM,
}
