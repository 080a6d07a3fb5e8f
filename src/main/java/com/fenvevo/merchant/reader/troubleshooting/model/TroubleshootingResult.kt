/*
 * Extra keys for outcomes of the flow; the new-setup key's string differs from its constant's
 * name.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

object TroubleshootingResult {
    const val EXTRA_ATTEMPT_CONNECTION = "EXTRA_ATTEMPT_CONNECTION"
    const val EXTRA_TROUBLESHOOTING_FLOW_COMPLETED = "EXTRA_TROUBLESHOOTING_FLOW_COMPLETED"
    const val EXTRA_NEW_READER_SETUP_REQUIRED = "EXTRA_NEW_SETUP_REQUIRED"
    const val EXTRA_TROUBLESHOOTED_READER = "EXTRA_TROUBLESHOOTED_READER"
}
