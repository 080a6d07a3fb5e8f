package io.renbeza.client.meta.acquirer

import android.os.PersistableBundle
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.delegate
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
import java.util.Objects
import kotlin.math.sign

/** A batch of the Renbeza app as its get-batches reply lists it: number, type, date and totals. */
class BatchRecord(
    override val batchNumber: String,
    override val batchType: BatchType,
    override val date: Long,
    override val amount: Amount,
    override val tips: Amount?,
) : Batch, OutputConverter {

    override val currency: Currency get() = amount.currency

    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?): OutputBuilder<T> = builder
        .put("batchNumber", batchNumber)
        .put("batchType", batchType)
        .put("date", Date(date), alternate = alternate)
        .put("amount", amount, alternate = alternate)
        .put("tips", tips, ifNull = false, alternate = alternate)

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T = when (type.delegate()) {
        OutputTypes.STRING, OutputTypes.SHORT_STRING -> toString()
        OutputTypes.JSON -> writeTo(JsonWriter(type as OutputType<String>), alternate, index).build()
        OutputTypes.CSV -> writeTo(CsvWriter(type as OutputType<String>, index), alternate, index).build()
        OutputTypes.BUNDLE -> writeTo(BundleOutput(type as OutputType<PersistableBundle>), alternate, index).build()
        else -> type.buildOutput(this, alternate, index, logLevel, tag)
    } as T

    override fun immutable(): Boolean = true

    override fun compareTo(other: Batch): Int = (date - other.date).sign

    override fun equals(other: Any?): Boolean = other is BatchRecord && batchNumber == other.batchNumber
            && batchType == other.batchType && date == other.date && amount == other.amount && tips == other.tips

    override fun hashCode(): Int = Objects.hash(batchNumber, batchType, date, amount)

    override fun toString(): String = describe("Batch", batchNumber, batchType, amount, tips)
}
