package com.fenvevo.merchant.reader.troubleshooting.model

/** The screen the troubleshooting flow starts with or moves to. */
enum class TroubleshootingStep {
    READER_SELECTION,
    READER_NOT_FOUND,
    BT_RESET_OPTION,
    BT_CONNECTION_FAILURE,
}
