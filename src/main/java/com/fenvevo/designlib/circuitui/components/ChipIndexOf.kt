/*
 * Maps a child view to its index within the given SumUpSelector.
 */
package com.fenvevo.designlib.circuitui.components

import android.view.View

private class ChipIndexOf(private val selector: SumUpSelector) : (View) -> Int {
    override fun invoke(it: View): Int = selector.indexOfChild(it)
}
