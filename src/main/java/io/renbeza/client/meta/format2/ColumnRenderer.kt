/*
 * Defines how receipt columns are parsed, filtered and rendered, with most steps given default
 * behaviour so that an implementation only has to supply renderCell, createRow and parseColumn.
 * Parsing reaches parseColumn through resolveColumn, and filterColumns, cellTextOf and the
 * begin/end hooks are overridable steps that do little or nothing by default. ParseScope is the
 * state a renderer reads while it works, and its raiseFormatterException is how failures are
 * reported.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.Choice
import io.renbeza.client.meta.receipt.WordList.Converter
import io.renbeza.client.meta.receipt.IndexedTemplates
import io.renbeza.client.meta.receipt.NamedValue
import io.renbeza.client.meta.receipt.OrderedCriterion
import io.renbeza.client.meta.receipt.State
import io.renbeza.client.meta.receipt.ReceiptTemplate
import io.renbeza.client.meta.receipt.TextValue
import io.renbeza.client.meta.receipt.Trait
import io.renbeza.client.meta.receipt.Traits

/** Renders the columns [C] of a receipt into its output [O], and finally into the result [T]. */
interface ColumnRenderer<O : Any, C : Any, T : Any> {

    /**
     * Forwards to parseColumn unchanged, so overriding parseColumn also changes what this returns.
     */
    fun resolveColumn(scope: ParseScope<O>, nameOrValue: String, traits: List<OrderedCriterion>): C? {
        return parseColumn(scope, nameOrValue, traits)
    }

    fun renderCell(receiptTemplate: ReceiptTemplate, width: Int): O?

    fun cellTextOf(scope: ParseScope<O>, column: C?): String? {
        // raiseFormatterException returns Nothing, so by default this always throws and never
        // yields text.
        scope.raiseFormatterException("var not supported: $column")
    }

    fun filterColumns(scope: ParseScope<O>, columns: List<C?>, traits: List<OrderedCriterion>, depth: Int): List<C> {
        // Drops null entries and ignores traits and depth, so [a, null, b] becomes [a, b].
        return columns.filterNotNull()
    }

    val formatters: Map<String, Converter<O>>
        get() = emptyMap()

    fun beginDocument(scope: ParseScope<O>) {
    }

    fun beginSection(scope: ParseScope<O>, traits: List<OrderedCriterion>) {
    }

    fun endSection(scope: ParseScope<O>, traits: List<OrderedCriterion>, nonEmptyRows: Int) {
    }

    /** Returns 1 if any column is non-null, else 0. */
    fun hasNonNullColumn(scope: ParseScope<O>, columns: List<C?>): Int {
        // An empty list or one made only of nulls gives 0, and [null, x] gives 1.
        return if (columns.firstOrNull { it != null } == null) 0 else 1
    }

    fun beginGroup(scope: ParseScope<O>, traits: List<OrderedCriterion>, depth: Int) {
    }

    fun createRow(scope: ParseScope<O>): T

    fun parseColumn(scope: ParseScope<O>, text: String, traits: List<OrderedCriterion>): C

    interface ParseScope<O : Any> {

        val cursor: LocalisedFields

        /** The output width left to fill. */
        val remaining: Int

        val current: O

        val layout: NamedValue?

        val settings: Choice?

        val state: IndexedTemplates?

        val text: TextValue?

        val index: Int

        val position: Int

        /** Marks content that must be left out. */
        val ignore: String

        /**
         * Unless overridden, this is the same value as ignore.
         */
        val name: String
            get() = ignore

        val traits: List<FieldList>

        val boundVarCount: Int

        val block: State

        /** The innermost part being rendered. */
        val node: Traits

        /**
         * Declared as Nothing, so a call never returns normally, which lets callers use it in
         * place of a value.
         */
        fun raiseFormatterException(message: String? = null, cause: Throwable? = null): Nothing

    }

}
