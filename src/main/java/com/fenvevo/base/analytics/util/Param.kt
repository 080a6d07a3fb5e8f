package com.fenvevo.base.analytics.util

import android.os.Bundle

/**
 * Parameter names that are used for analytics events. Please introduce new ones here.
 */
private const val PARAM_NAME_INPUT = "input"

/**
 * Every overload stores under the given name, so reusing a name replaces its earlier value,
 * whatever its type.
 */
fun Bundle.param(name: String, value: String) {
    putString(name, value)
}

fun Bundle.param(name: String, value: Boolean) {
    putBoolean(name, value)
}

fun Bundle.param(name: String, value: IntArray) {
    putIntArray(name, value)
}

fun Bundle.param(name: String, value: Int) {
    putInt(name, value)
}

fun Bundle.param(name: String, value: Double) {
    putDouble(name, value)
}

fun Bundle.inputParam(value: String) {
    param(PARAM_NAME_INPUT, value)
}
