package com.fenvevo.designlib.circuitui.models

enum class SumUpNotificationModalType { HORIZONTAL, VERTICAL, HORIZONTAL_DESTRUCTIVE, VERTICAL_DESTRUCTIVE }

enum class SingleActionModal { PRIMARY, SECONDARY }

fun interface SumUpNotificationModalActionListener {
    fun onAction()
}
