/*
 * Turns receipt columns into plain-text rows held in a Grid's StringBuilder. Column text enters
 * through parseColumn or resolveColumn, which wrap it in a TextBlock and apply per-column traits
 * in applyTraits. filterColumns then applies group traits across a list of columns and may merge
 * them. hasNonNullColumn fits the columns into the grid width and appends their lines to the
 * builder, and createRow returns everything accumulated there. renderCell must create the Grid
 * first, because each later step reads scope.current.
 */
package io.renbeza.client.meta.text

import io.renbeza.client.meta.format2.ColumnRenderer
import io.renbeza.client.meta.format2.ColumnRenderer.ParseScope
import io.renbeza.client.meta.format2.ReceiptException
import io.renbeza.client.meta.receipt.Bold
import io.renbeza.client.meta.receipt.Centre
import io.renbeza.client.meta.receipt.FillFormat
import io.renbeza.client.meta.receipt.ItalicStyle
import io.renbeza.client.meta.receipt.LargeStyle
import io.renbeza.client.meta.receipt.LeftStyle
import io.renbeza.client.meta.receipt.MergeRule
import io.renbeza.client.meta.receipt.OrderedCriterion
import io.renbeza.client.meta.receipt.RightCriterion
import io.renbeza.client.meta.receipt.SmallFormat
import io.renbeza.client.meta.receipt.ReceiptTemplate
import io.renbeza.client.meta.receipt.UnderlineValue
import io.renbeza.client.meta.receipt.WordList
import java.util.Collections
import java.util.LinkedList

/**
 * Text implementation of a [ColumnRenderer].
 *
 * The given local symbol [delegates] is a [Map] of custom receipt formatters;
 * see [ColumnRenderer].
 */
open class TextFormatter(delegates: Map<String, WordList.Converter<Grid>>? = null) : ColumnRenderer<TextFormatter.Grid, TextBlock, String> {

    /** Local symbol delegates; see [ColumnRenderer]. */
    override val formatters: Map<String, WordList.Converter<Grid>> = if (delegates == null) {
        // With no delegates, formatters is an empty map rather than null.
        emptyMap()
    } else {
        // A read-only view: callers cannot change it through formatters, but changes made to the
        // passed map still show through.
        Collections.unmodifiableMap(delegates)
    }

    /** Grid cell object; see [ColumnRenderer.ParseScope.current]. */
    open class Grid(
        val rows: Int,
        val width: Int
    ) {

        /**
         * Only the initial capacity (for example 10 rows of 40 chars gives 400); the builder grows
         * past it if needed.
         */
        val builder = StringBuilder(rows * width)

        override fun toString(): String {
            // Quotes make leading and trailing spaces visible.
            return "'$builder'"
        }

    }

    /**
     * Text traits rewrite a local copy in list order, so [Bold, ItalicStyle] on "x" gives "_*x*_".
     * Alignment and fill traits are only stored on the block; justify and applyFillAlign use them
     * later in hasNonNullColumn.
     */
    fun applyTraits(scope: ParseScope<Grid>, column: TextBlock, traits: List<OrderedCriterion>): TextBlock {

        var s = column.getText()

        traits.forEach { trait ->
            when (trait) {
                // Case mapping uses the cursor's locale, not the JVM default.
                LargeStyle ->
                    s = s.uppercase(scope.cursor.locale)
                SmallFormat ->
                    s = s.lowercase(scope.cursor.locale)
                Bold ->
                    s = "*$s*"
                ItalicStyle ->
                    s = "_${s}_"
                LeftStyle, RightCriterion, Centre ->
                    column.setAlign(trait)
                is FillFormat, is UnderlineValue ->
                    column.fillAlign = trait
            }
        }

        // The rewritten text is stored only once, after all traits have run.
        return column.writeText(s)
    }

    override fun resolveColumn(scope: ParseScope<Grid>, name: String, traits: List<OrderedCriterion>): TextBlock {
        return formatText(scope, name, traits)
    }

    /**
     * Width validation happens in createGrid.
     */
    override fun renderCell(receiptTemplate: ReceiptTemplate, width: Int) = createGrid(receiptTemplate, width)

    fun cellText(scope: ParseScope<Grid>, column: TextBlock?): String? {
        return column?.getText()
    }
    override fun cellTextOf(scope: ParseScope<Grid>, column: TextBlock?): String? {
        return cellText(scope, column)
    }
    override fun filterColumns(scope: ParseScope<Grid>, columns: List<TextBlock?>, traits: List<OrderedCriterion>, depth: Int): List<TextBlock> {
        // Null columns are dropped; if none remain, the result is empty and no traits are applied.
        val notNull = columns.filterNotNull()

        return when {
            notNull.isEmpty() -> emptyList()
            else -> {
                // Collects the Bold and Italic markers, so [Bold, ItalicStyle] gives "*_". Its
                // text then wraps the group.
                val groupSeparator = TextBlock()
                traits.forEach { trait ->
                    when (trait) {
                        Bold -> groupSeparator.writeText("*", append = true)
                        ItalicStyle -> groupSeparator.writeText("_", append = true)
                        // Case traits rewrite each column's text in place.
                        SmallFormat ->
                            notNull.forEach { it.writeText(it.getText().lowercase(scope.cursor.locale)) }
                        LargeStyle ->
                            notNull.forEach { it.writeText(it.getText().uppercase(scope.cursor.locale)) }
                        LeftStyle, RightCriterion, Centre -> {
                            // A column keeps its own alignment; only unaligned columns take the
                            // group's.
                            notNull.forEach { if (it.resolveAlign() == null) it.setAlign(trait) }
                            groupSeparator.setAlign(trait)
                        }
                        is UnderlineValue, FillFormat -> {
                            notNull.forEach { it.fillAlign = trait }
                            groupSeparator.fillAlign = trait
                        }
                    }
                }

                // Blank here means neither Bold nor ItalicStyle was in traits, since only those
                // two add text.
                if (groupSeparator.getText().isBlank()) {
                    if (traits.contains(MergeRule)) {
                        // MergeRule joins the texts with no separator and takes the first
                        // alignment and the first fill found. For example, "a" (unaligned) and "b"
                        // (right) become "ab", right-aligned.
                        val merged = TextBlock(
                            notNull.joinToString(
                                separator = "",
                                transform = { it.getText() })
                        )
                        merged.setAlign(notNull.firstOrNull { it.resolveAlign() != null }?.resolveAlign())
                        merged.fillAlign = notNull.firstOrNull { it.fillAlign != null }?.fillAlign
                        listOf(merged)
                    }
                    else notNull
                } else {
                    val result = LinkedList<TextBlock>()
                    if (traits.contains(MergeRule)) {
                        // The same marker text is used as prefix and postfix: Bold plus Italic
                        // over "a","b" gives "*_ab*_".
                        val merged = TextBlock(
                            notNull.joinToString(
                                separator = "",
                                prefix = groupSeparator.getText(),
                                postfix = groupSeparator.getText(),
                                transform = { it.getText() })
                        )
                        merged.setAlign(notNull.firstOrNull { it.resolveAlign() != null }?.resolveAlign())
                        merged.fillAlign = notNull.firstOrNull { it.fillAlign != null }?.fillAlign
                        result.add(merged)
                    }
                    else {
                        // The same separator block is added before and after the columns, so the
                        // list holds two more entries than notNull.
                        result.add(groupSeparator)
                        result.addAll(notNull)
                        result.add(groupSeparator)
                    }
                    result
                }
            }
        }
    }
    /**
     * The text output needs no work at section start or end.
     */
    override fun beginSection(scope: ParseScope<Grid>, traits: List<OrderedCriterion>): Unit { }
    override fun endSection(scope: ParseScope<Grid>, traits: List<OrderedCriterion>, nonEmptyRows: Int) { }
    override fun hasNonNullColumn(scope: ParseScope<Grid>, columns: List<TextBlock?>): Int {
        // Columns whose text contains the scope.ignore marker are left out of both width fitting and output.
        val notNull =
            columns.filterNotNull().filter { !it.getText().contains(scope.ignore) }

        if (notNull.isEmpty()) return 0

        // Each justify call returns the width it used; the sum must use up the grid width exactly.
        var remaining = scope.current.width
        var index = notNull.size - 1

        // Filling starts from the right when the first column is right-aligned or the cursor is
        // right-to-left.
        val startsWithRight =
            notNull[0].resolveAlign() == RightCriterion || scope.cursor.isRightToLeft

        if (!startsWithRight) {
            // Fill from the left; a right-aligned column fills the rest from the end
            loop@ for (index2 in 0..index) {
                // At the first right-aligned column, filling switches to the end and works back,
                // so that column takes the remainder. With width 40, left A using 10 and right B:
                // A leaves 30, then B gets justify(30), leaving 0.
                if (notNull[index2].resolveAlign() == RightCriterion) {
                    while (index >= index2) {
                        if (remaining <= 0) break@loop
                        else remaining -= notNull[index].justify(if (index2 == index) remaining else null)    // Subtract length
                        index--
                    }
                    break
                } else if (remaining > 0) {
                    // Every column but the last gets justify(null); the last gets the remaining
                    // width.
                    remaining -= notNull[index2].justify(if (index2 == index) remaining else null)
                } else break

            }
        } else {
            // Fill from the right; a left-aligned column fills the rest from the start
            loop@ for (index2 in index downTo 0) {
                // Mirror of the left-first case: at the first left-aligned column from the end,
                // the columns are filled from the start up to it, and that column takes the
                // remainder.
                if (notNull[index2].resolveAlign() == LeftStyle) {
                    for (l in 0..index2) {
                        if (remaining <= 0) break@loop
                        else remaining -= notNull[l].justify(if (l == index2) remaining else null)    // Subtract length
                    }
                    break
                } else if (remaining > 0) {
                    remaining -= notNull[index2].justify(if (index2 == 0) remaining else null)    // Subtract length
                } else break
            }
        }

        // Rows are written only on an exact fit; any leftover or overrun raises a formatter
        // exception instead.
        if (remaining == 0) {

            // Fill is applied only after every column has its final width.
            notNull.forEach { it.applyFillAlign() }

            val builder = scope.current.builder // Output

            val numberOfLines = sumWidths(notNull) // Heights

            // Each output line joins that line of every block and ends with a newline, so two
            // lines over three blocks give two rows.
            for (line in 0 until numberOfLines) {
                for (textBox in notNull)
                    builder.append(textBox.getLine(line))
                builder.append('\n') // Each row terminated by newlines
            }

            return numberOfLines // Return number of lines written
        } else {
            scope.raiseFormatterException("cannot fit row for locale ${scope.cursor.locale}: ${scope.index}=${scope.state}: ${scope.remaining - remaining} > ${scope.remaining}: ${notNull}")
        }
    }

    override fun createRow(scope: ParseScope<Grid>): String {
        // Returns the whole builder, including all rows written so far in this grid.
        return renderGrid(scope)
    }

    override fun parseColumn(scope: ParseScope<Grid>, text: String, traits: List<OrderedCriterion>): TextBlock {
        return formatTextOrValue(scope, text, traits)
    }

    /**
     * Wraps the name in a new TextBlock, then runs applyTraits on it.
     */
    private fun formatText(scope: ParseScope<Grid>, nameOrValue: String, traits: List<OrderedCriterion>) = applyTraits(scope, TextBlock(nameOrValue), traits)
    private fun renderGrid(scope: ParseScope<Grid>) = scope.current.builder.toString()
    /**
     * Same path as formatText: a new TextBlock passed through applyTraits.
     */
    private fun formatTextOrValue(scope: ParseScope<Grid>, text: String, traits: List<OrderedCriterion>) = applyTraits(scope, TextBlock(text), traits)
    /**
     * A width below the template's minimum throws ReceiptException; otherwise the grid has
     * indexedRowCount rows.
     */
    private fun createGrid(receiptTemplate: ReceiptTemplate, width: Int) = if (width < receiptTemplate.minWidth)
        throw ReceiptException(message = "illegal receipt width: $width < ${receiptTemplate.minWidth} chars")
    else Grid(receiptTemplate.indexedRowCount, width)

    /**
     * Shows only the keys of the custom formatters.
     */
    override fun toString(): String = "TextFormatter[${formatters.keys}]"

}
