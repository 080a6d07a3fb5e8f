package com.fenvevo.reader.core.pinplus.model

enum class EnterTipCommandStatusCode(val status: Int) {
    OK(0x0000),
    NO_CONFIG(0xFF73),
    COMMAND_ABORTED(0xFF8E),
    BAD_PARAM(0xFFAB),
    NO_SPACE_LCD(0xFFF6),
    BAD_COMMAND(0xFFFA),
    TIMEOUT(0xFFFE),
    GENERIC_ERROR(0xFFFF),
}

/** Status of the secure-processor transfer itself. */
enum class TransferCommandStatusCode(val status: Int) {
    OK(0x0000),
    BAD_PARAM(0xFFAB),
    TIMEOUT(0xFFFE),
    GENERIC_ERROR(0xFFFF),
}

/** Status of the reader's printer endpoint. */
enum class SoloPrinterStatusCode(val status: Int) {
    OK(0x0000),
    NOT_CONNECTED(0x0001),
    INCOMPATIBLE_FIRMWARE(0x0002),
    UNKNOWN(-1),
}

enum class SoloPrinterPrintingStatusCode(val status: Int) {
    OK(0x0000),
    PAPER_EMPTY(0x0001),
    PRINT_FAILED(0x0002),
    UNKNOWN(-1),
}

enum class SoloPrinterResultErrorCode {
    SOLO_PRINTER_FEATURE_DISABLED,
    INCOMPATIBLE_CARD_READER_SETUP,
    CARD_READER_UNAVAILABLE,
    CARD_READER_ERROR,
    TIMEOUT_ERROR,
    SOLO_FIRMWARE_NOT_SUPPORTED,
    PRINTER_NOT_AVAILABLE,
    PRINTER_COMMUNICATION_ERROR,
    PRINTER_FAILED_TO_PRINT,
}

class CardReaderParseErrorException(message: String) : RuntimeException(message)
