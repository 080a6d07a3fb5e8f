package io.renbeza.client.domain

import io.renbeza.client.Entity
import io.renbeza.client.Output
import java.util.Locale

/**
 * The receipt of a transaction, rendered from its template as rows of text.
 */
interface Receipt : Pos, Output {

    val requestId: String

    val entity: Entity

    val store: Store

    val scheme: Scheme

    val receiptToken: ReceiptToken

    val state: TransactionState

    val templateId: String

    val rows: Int

    val locale: Locale

    val minWidthInChars: Int

    /** The value of a receipt field. */
    operator fun get(field: String): String

    /** The text of a row, padded or cut to [width] if given. */
    operator fun get(row: Int, width: Int?): String

    /** The text of a block of rows, see [format]. */
    operator fun get(block: Char, width: Int?): String

    /** The localised name of a receipt field. */
    fun name(field: String): String

    /**
     * The whole receipt, [width] characters wide, with the store block if [includeStore], blocks
     * separated by lines of [blockSeparator].
     */
    fun format(width: Int? = null, includeStore: Boolean = true, blockSeparator: Char? = '-'): String
}
