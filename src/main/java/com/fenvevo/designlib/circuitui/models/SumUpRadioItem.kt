package com.fenvevo.designlib.circuitui.models

/**
 * Data class that represents the state for a SumUp radio button including its
 * title, description and selection status.
 *
 * @property id identifier of the item
 * @property title primary title text
 * @property description optional secondary text
 * @property selected whether the radio button is currently selected
 */
data class SumUpRadioItem(
    val id: String,
    val title: String,
    val description: String? = null,
    var selected: Boolean,
)
