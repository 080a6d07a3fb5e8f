package io.renbeza.client

import android.os.PersistableBundle

/**
 * Each type below accepts only a null output and returns null for it.
 */
object OutputTypes {

    /**
     * Exposed as a static field, so Java callers reach it as OutputTypes.JSON.
     */
    @JvmField
    val JSON: OutputType<String?> = object: OutputType<String?> {

        // NOTE: JSON format produced by the core SDK; only a missing output is accepted here.
        override fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): String? {
            // Any non-null output throws IllegalStateException whose message is "!" plus toString,
            // e.g. "!out:json".
            check(output == null) { "!$this" }
            return null
        }

        // Used in the check message above, so keep each type's text distinct.
        override fun toString() = "out:json"
    }

    @JvmField
    val CSV: OutputType<String?> = object: OutputType<String?> {

        // NOTE: CSV format produced by the core SDK; only a missing output is accepted here.
        override fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): String? {
            check(output == null) { "!$this" }
            return null
        }

        override fun toString() = "out:csv"
    }

    @JvmField
    val BUNDLE: OutputType<PersistableBundle?> = object: OutputType<PersistableBundle?> {

        // NOTE: Bundle format produced by the core SDK; only a missing output is accepted here.
        override fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): PersistableBundle? {
            check(output == null) { "!$this" }
            return null
        }

        override fun toString() = "out:bundle"
    }

    @JvmField
    val STRING: OutputType<String?> = object: OutputType<String?> {
        override fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): String? {
            // Same rule as the other types: a non-null output fails with "!out:string".
            check(output == null) { "!$this" }
            return null
        }

        override fun toString() = "out:string"
    }

    @JvmField
    val SHORT_STRING: OutputType<String?> = object: OutputType<String?> {
        override fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): String? {
            check(output == null) { "!$this" }
            return null
        }

        override fun toString() = "out:short-string"
    }

}
