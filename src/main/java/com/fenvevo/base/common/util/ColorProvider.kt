/*
 * Injectable wrapper that turns a hex colour string into a packed colour int.
 */
package com.fenvevo.base.common.util

import android.graphics.Color
import javax.inject.Inject

class ColorProvider @Inject constructor() {
  fun parse(colorHex: String) = Color.parseColor(colorHex)
}
