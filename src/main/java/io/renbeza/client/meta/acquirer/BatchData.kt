/*
 * Holds one batch's fields and renders them as a text summary, a batch number, JSON, CSV, a
 * PersistableBundle or another builder's output. The bundle, CSV and JSON paths all pass through
 * addFieldsWith, so they share one field order. toOutput chooses the format from the delegate of
 * the requested type. The Date, summary and default JSON are built on first use and then reused.
 * Equality and hashing look only at the batch number, while ordering looks only at the date.
 */
package io.renbeza.client.meta.acquirer

import io.renbeza.client.delegate
import android.os.PersistableBundle
import io.renbeza.client.LocalisedOutputType
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Batch
import io.renbeza.client.domain.BatchType
import io.renbeza.client.meta.dispatch.BundleOutput
import io.renbeza.client.meta.dispatch.CsvWriter
import io.renbeza.client.meta.dispatch.JsonWriter
import io.renbeza.client.meta.dispatch.OutputBuilder
import io.renbeza.client.meta.dispatch.OutputConverter
import io.renbeza.client.meta.dispatch.buildOutput
import io.renbeza.client.meta.process.describe
import java.util.Currency
import java.util.Date
import kotlin.LazyThreadSafetyMode
import kotlin.math.sign

internal class BatchData(
        override val batchNumber: String,
        override val batchType: BatchType,
        override val date: Long,
        override val currency: Currency,
        override val amount: Amount,
        override val tips: Amount? = null
) : Batch, OutputConverter {

    companion object BatchOutputs {

        /** Short description of this [BatchData]. */
        fun BatchData.numberOf(): String {
            return batchNumber
        }

        /** Short description of this [BatchData]. */
        fun BatchData.describe(): String {
            return describe("Batch", batchNumber, date, currency)
        }

        /**
         * Emits date, batchNumber, batchType, currency, amount and tips in that order. The
         * alternate flag is forwarded only for date, amount and tips.
         */
        fun <T> OutputBuilder<T>.addFieldsWith(batch: BatchData, alternate: Boolean, index: Int? = null): OutputBuilder<T> {

            return put("date", batch.dateValue, alternate = alternate)
                    .put("batchNumber", batch.batchNumber)
                    .put("batchType", batch.batchType, false)
                    .put("currency", batch.currency)
                    .put("amount", batch.amount, alternate = alternate)
                    .put("tips", batch.tips, false, alternate)

        }

        /** Batch fields as a bundle. */
        fun BatchData.bundle(type: OutputType<PersistableBundle>, alternate: Boolean): PersistableBundle {
            return BundleOutput(type).addFieldsWith(this, alternate).build()
        }

        /** Batch fields as a CSV text. */
        fun BatchData.csv(type: OutputType<String>, alternate: Boolean, index: Int?): String {
            return CsvWriter(type, index).addFieldsWith(this, alternate, index).build()
        }

        /** Batch fields as a JSON text. */
        fun BatchData.json(type: OutputType<String>, alternate: Boolean): String {
            return JsonWriter(type).addFieldsWith(this, alternate).build()
        }

    }

    /**
     * PUBLICATION mode lets racing threads each run the initializer, but only one Date is kept.
     * The Date treats date as epoch milliseconds.
     */
    private val dateValue: Date by lazy(LazyThreadSafetyMode.PUBLICATION) { Date(date) }

    val summary: String by lazy(LazyThreadSafetyMode.PUBLICATION) { describe() }

    val json: String by lazy(LazyThreadSafetyMode.PUBLICATION) { json(OutputTypes.JSON, false) }

    override fun equals(other: Any?): Boolean {
        // Two batches with the same number are equal even if their amounts or dates differ, which
        // matches hashCode.
        if (other !is BatchData) return false
        if (this === other) return true
        return this.batchNumber == other.batchNumber
    }

    override fun hashCode(): Int {
        return batchNumber.hashCode()
    }

    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?): OutputBuilder<T> {
        return builder.addFieldsWith(this, alternate, index)
    }

    override fun immutable(): Boolean = true // fixed snapshot

    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T {
        // Types are matched by their delegate, so a wrapping type takes the same branch as the
        // type it wraps. Unlisted types fall through to buildOutput.
        return when (type.delegate()) {
            // Plain requests get the cached summary; alternate requests get only the batch number.
            OutputTypes.STRING -> if (!alternate) summary else numberOf()
            OutputTypes.SHORT_STRING -> numberOf()
            OutputTypes.JSON -> if (alternate || type is LocalisedOutputType) json(type as OutputType<String>, alternate) else json
            OutputTypes.CSV -> csv(type as OutputType<String>, alternate, index)
            OutputTypes.BUNDLE -> bundle(type as OutputType<PersistableBundle>, alternate)
            else -> type.buildOutput(this, alternate, index, logLevel, tag)
        } as T
    }

    /**
     * Yields only -1, 0 or 1. For example, dates 5000 and 3000 give sign(2000), which is 1.
     */
    override fun compareTo(other: Batch): Int {
        return (this.date - other.date).sign
    }

    override fun toString(): String {
        return summary
    }

}
