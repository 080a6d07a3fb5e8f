package com.fenvevo.reader.core.pinplus

/**
 * Single row of a live cart display, with one text at its start and one at its end.
 */
data class LiveCartRow(val textStart: String, val textEnd: String)
