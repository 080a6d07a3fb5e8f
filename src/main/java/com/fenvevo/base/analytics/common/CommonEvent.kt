package com.fenvevo.base.analytics.common

/**
 * Common analytics event names.
 * **NO PII IS ALLOWED HERE !!!**
 */
object CommonEvent {
    /**
     * Triggered when a screen in the app is displayed.
     */
    const val SCREEN_DISPLAYED = "screen_displayed"

    /**
     * Triggered when a button in the app is clicked.
     */
    const val BUTTON_CLICKED = "button_clicked"

    /**
     * Triggered when a toggle 'on/off' in the app is toggled.
     */
    const val TOGGLE_CLICKED = "toggle_clicked"

    /**
     * Triggered when a text field in the app is filled.
     */
    const val INPUT_FIELD_FILLED = "input_field_filled"
}
