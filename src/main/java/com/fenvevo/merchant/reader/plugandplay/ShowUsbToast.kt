/*
 * Shows a themed toast at the bottom of the screen that reports the outcome of a USB plug-and-play
 * connection. The connection state selects both the notification style and the message resource.
 * The helper's context supplies the string and the margin, and a theme-wrapped copy of it is used
 * to build the toast before it is positioned and shown.
 */
package com.fenvevo.merchant.reader.plugandplay

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.Toast

import com.fenvevo.designlib.circuitui.components.SumUpNotification
import com.fenvevo.designlib.circuitui.components.SumUpToastConfig
import com.fenvevo.designlib.circuitui.models.SumUpNotificationToastStyle
import com.fenvevo.merchant.reader.R

internal fun showUsbToast(
    helper: UsbPlugAndPlayToastHelper,
    connectionState: UsbPlugAndPlayToastHelper.ConnectionState,
) {
    // The when has no else branch, so it must cover every state. Success uses Confirm, while
    // failure and disconnect both use Notify.
    val (style, messageRes) = when (connectionState) {
        UsbPlugAndPlayToastHelper.ConnectionState.USB_CONNECTION_SUCCESSFUL -> {
            SumUpNotificationToastStyle.Confirm to R.string.sumup_solo_plug_and_play_connection_success_message
        }

        UsbPlugAndPlayToastHelper.ConnectionState.USB_CONNECTION_FAILED -> {
            SumUpNotificationToastStyle.Notify to R.string.sumup_solo_plug_and_play_connection_failure_message
        }

        UsbPlugAndPlayToastHelper.ConnectionState.USB_DISCONNECTED -> {
            SumUpNotificationToastStyle.Notify to R.string.sumup_solo_plug_and_play_connection_disconnected_message
        }
    }
    // The theme wrapper is used only to build the toast view. Strings and dimensions are read from
    // the unwrapped context.
    val themedContext = ContextThemeWrapper(helper.context, R.style.SumUpTheme)
    val message = helper.context.resources.getString(messageRes)
    val sumUpToastConfig = SumUpToastConfig(
        style = style,
        description = message,
        showProgressIndicator = false,
    )

    val toast: Toast = SumUpNotification.toast(themedContext, sumUpToastConfig).apply {
        // getDimension returns pixels as a float, which is truncated to an int for the vertical
        // offset above the bottom edge.
        val margin = helper.context.resources.getDimension(R.dimen.margin_16x).toInt()
        setGravity(Gravity.BOTTOM, 0, margin)
    }
    toast.show()
}
