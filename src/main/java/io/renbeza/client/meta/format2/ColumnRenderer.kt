package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.Table2
import io.renbeza.client.meta.receipt.Choice
import io.renbeza.client.meta.receipt.Conversion.Converter
import io.renbeza.client.meta.receipt.IndexedTemplates
import io.renbeza.client.meta.receipt.NamedValue
import io.renbeza.client.meta.receipt.OrderedCriterion
import io.renbeza.client.meta.receipt.State
import io.renbeza.client.meta.receipt.Table2
import io.renbeza.client.meta.receipt.TextValue
import io.renbeza.client.meta.receipt.Trait
import io.renbeza.client.meta.receipt.Traits

interface ColumnRenderer<T : Any, O : Any, C : Any> {

    fun resolveColumn(scope: ParseScope<O>, nameOrValue: String, traits: List<OrderedCriterion>): C? {
        // By default this defers to parseColumn, whose result type is non-null, so a null result
        // can only come from an override.
        return parseColumn(scope, nameOrValue, traits)
    }

    fun renderCell(receiptTemplate: Table2, width: Int): O?

    fun rejectColumn(scope: ParseScope<O>, column: C): String? {
        // raiseFormatterException returns Nothing, so this default always throws; a renderer that
        // accepts a column must override it to return a value.
        scope.raiseFormatterException("var not supported: $column")
    }

    fun filterColumns(scope: ParseScope<O>, columns: List<C?>, traits: List<OrderedCriterion>, depth: Int): List<C> {
        // The default only drops nulls; traits and depth are ignored.
        return columns.filterNotNull()
    }

    fun formatters(): Map<String, Converter<O>> {
        // An empty map means no formatter names are registered by default.
        return emptyMap()
    }

    fun beginDocument(scope: ParseScope<O>) {
    }

    fun beginSection(scope: ParseScope<O>, traits: List<Trait>) {
    }

    fun endSection(scope: ParseScope<O>, traits: List<Trait>, nonEmptyRows: Int) {
    }

    /** Returns 1 if any column is non-null, else 0. */
    fun hasNonNullColumn(scope: ParseScope<O>, columns: List<C?>): Int {
        return if (columns.firstOrNull { it != null } == null) 0 else 1
    }

    fun beginGroup(scope: ParseScope<O>, traits: List<OrderedCriterion>, depth: Int) {
    }

    fun createRow(scope: ParseScope<O>): T

    fun parseColumn(scope: ParseScope<O>, text: String?, traits: List<OrderedCriterion>): C

    interface ParseScope<O : Any> {

        val layout: NamedValue

        val table: Table2

        fun add(data: O)

        fun raiseFormatterException(message: String? = null, cause: Throwable? = null): Nothing

        fun columnName(): String?

        fun depth(): Int

        fun current(): O

        fun remaining(): Int

        fun options(): State

        fun configTraits(): List<ConfigTrait>

        fun choices(): Choice

        fun stateTemplates(): IndexedTemplates

        fun <T : Traits> typedTemplate(): T {
            // The cast is unchecked and erased, so a wrong T fails only where the caller uses the
            // result as that type.
            @Suppress("UNCHECKED_CAST")
            return template() as T
        }

        fun template(): Traits

        fun rowIndex(): Int

        val index: Int

        val text: TextValue

    }

}
