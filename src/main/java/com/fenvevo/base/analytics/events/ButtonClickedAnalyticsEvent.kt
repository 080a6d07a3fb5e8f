package com.fenvevo.base.analytics.events

import android.os.Bundle

import com.fenvevo.base.analytics.util.AnalyticsEvent

/**
 * A conveniance class for creating [AnalyticsEvent] for when the user cicks on a Button.
 *
 * @param description The description of the button.
 */
class ButtonClickedAnalyticsEvent(
    description: String,
) : AnalyticsEvent {
    private companion object {
        @Deprecated("use CommonEvent.BUTTON_CLICKED const val instead")
        private const val EVENT_BUTTON_CLICKED = "button_clicked"

        @Deprecated("use CommonParams.FEATURE instead")
        private const val PARAM_BUTTON_DESCRIPTION = "button_description"
    }

    /**
     * The event name matches CommonEvent.BUTTON_CLICKED, since both are "button_clicked".
     */
    override val name: String = EVENT_BUTTON_CLICKED

    override val params: Bundle = Bundle().apply {
        // The description is sent under "button_description", not under CommonParams.FEATURE.
        putString(PARAM_BUTTON_DESCRIPTION, description)
    }
}
