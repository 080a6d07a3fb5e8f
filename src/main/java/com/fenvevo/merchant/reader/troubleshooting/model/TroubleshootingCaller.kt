package com.fenvevo.merchant.reader.troubleshooting.model

/** Where troubleshooting was opened from; from checkout the merchant can go back to paying. */
enum class TroubleshootingCaller {
    CHECKOUT,
    READER_SETUP,
    CARD_READER_PAGE,
}
