/*
 * Immutable value holding an image plus title, body and button texts.
 */
package com.fenvevo.designlib.circuitui.models

import android.graphics.drawable.Drawable

data class OnboardingSlide(
    val image: Drawable,
    val title: String,
    val body: String,
    val buttonText: String
)
