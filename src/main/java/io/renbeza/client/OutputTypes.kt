package io.renbeza.client

import android.os.PersistableBundle

/**
 * JSON, CSV and BUNDLE let the output convert itself; the string types accept only a null output and return null for it.
 */
object OutputTypes {

    /**
     * Exposed as a static field, so Java callers reach it as OutputTypes.JSON.
     */
    @JvmField
    val JSON: OutputType<String> = object: OutputType<String> {

        // NOTE: JSON format produced by the core SDK; the output converts itself by this type.
        override fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): String {
            // A null output throws IllegalStateException whose message is "!" plus toString,
            // e.g. "!out:json".
            checkNotNull(output) { "!$this" }
            return output.toOutput(this, alternate, index, logLevel, tag)
        }

        // Used in the check message above, so keep each type's text distinct.
        override fun toString() = "out:json"
    }

    @JvmField
    val CSV: OutputType<String> = object: OutputType<String> {

        // NOTE: CSV format produced by the core SDK; the output converts itself by this type.
        override fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): String {
            checkNotNull(output) { "!$this" }
            return output.toOutput(this, alternate, index, logLevel, tag)
        }

        override fun toString() = "out:csv"
    }

    @JvmField
    val BUNDLE: OutputType<PersistableBundle> = object: OutputType<PersistableBundle> {

        // NOTE: Bundle format produced by the core SDK; the output converts itself by this type.
        override fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): PersistableBundle {
            checkNotNull(output) { "!$this" }
            return output.toOutput(this, alternate, index, logLevel, tag)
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
