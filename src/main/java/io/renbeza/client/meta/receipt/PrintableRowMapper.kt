/*
 * Numbers the template's rows from 1 in their list order and keeps only rows whose indexed flag is
 * set, in an insertion-ordered map.
 */
package io.renbeza.client.meta.receipt

import java.util.LinkedHashMap

internal class PrintableRowMapper(private val table: ReceiptTemplate) : () -> LinkedHashMap<Int, IndexedTemplates> {

    override fun invoke(): LinkedHashMap<Int, IndexedTemplates> {
        return numberPrintableRows()
    }

    fun numberPrintableRows(): LinkedHashMap<Int, IndexedTemplates> {
        val rows = LinkedHashMap<Int, IndexedTemplates>()

        // Only kept rows advance the counter, so flags true, false, true give keys 1 and 2 with no
        // gap.
        var rowNumber = 1

        table.rows.forEach { row ->
            if (row.indexed) {
                rows[rowNumber] = row
                rowNumber++
            }
        }

        return rows
    }

}
