/*
 * Adds bracket assignment to TransactionRequestOptions, so options[id] = text sets that app text
 * and a title-and-text pair sets both; it also holds two failure code bounds.
 */
@file:JvmName("TransactionUtil")
@file:JvmMultifileClass

package io.renbeza.client.transaction

const val TRANSACTION_FAILURE_CODE_MIN = 1000

const val TRANSACTION_FAILURE_CODE_MAX = 1999

operator fun TransactionRequestOptions.set(id: Int, text: String) {
    appText(id, text)
}

/**
 * The pair's first value becomes the title and its second the text, both stored under the same id.
 */
operator fun TransactionRequestOptions.set(id: Int, titleAndText: Pair<String, String>) {
    appTitle(id, titleAndText.first)
    appText(id, titleAndText.second)
}
