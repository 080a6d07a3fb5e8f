/*
 * Reports whether a view, cast to Chip, is checked; a view that is not a Chip throws
 * ClassCastException.
 */
package com.fenvevo.designlib.circuitui.components

import android.view.View

import com.google.android.material.chip.Chip

private object IsCheckedChip : (View) -> Boolean {
    override fun invoke(it: View): Boolean = (it as Chip).isChecked
}
