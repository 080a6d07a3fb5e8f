package com.fenvevo.designlib.circuitui.components

import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle

/** What a notification toast or snackbar shows; equal configs are shown once. */
data class SumUpToastConfig(
    val style: SumUpNotificationToastStyle,
    val title: CharSequence? = null,
    val description: CharSequence? = null,
    val dismissibleByUser: Boolean = false,
    val showProgressIndicator: Boolean = false,
)
