/*
 * Key strings for passing the reader and caller as arguments.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

internal object TroubleshootingArg {
    const val TROUBLESHOOTED_READER_ARG = "TROUBLESHOOTED_READER_ARG"
    const val CALLER_ARG = "CALLER_ARG"
}
