/*
 * Maps a null, empty or whitespace-only string to LogParameterValue.Empty; any other string
 * becomes a StringLiteral.
 */
package com.fenvevo.base.analytics.observability

import com.fenvevo.observabilitylib.core.LogParameterValue

fun String?.observabilityStringValueOrEmpty(): LogParameterValue =
    if (this.isNullOrBlank()) LogParameterValue.Empty else LogParameterValue.StringLiteral(this)
