package com.fenvevo.observabilitylib.core

/** A typed value of an event, metric, exception or span parameter. */
sealed class LogParameterValue {
    /** The value as text, the form every exporter can take. */
    abstract val rawValue: String

    object Empty : LogParameterValue() {
        override val rawValue: String = ""
    }

    data class StringLiteral(val value: String) : LogParameterValue() {
        override val rawValue: String get() = value
    }

    data class BooleanLiteral(val value: Boolean) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class IntLiteral(val value: Int) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class LongLiteral(val value: Long) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class FloatLiteral(val value: Float) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }

    data class DoubleLiteral(val value: Double) : LogParameterValue() {
        override val rawValue: String get() = value.toString()
    }
}
