/*
 * Renders a ReceiptTemplate against a LocalisedFields cursor by walking the template rows and
 * handing column, section and row construction to a ColumnRenderer. render drives the rows. It
 * groups consecutive rows by their State block and brackets each block with beginSection and
 * endSection calls. measure renders one row's items through renderTemplates, which dispatches to
 * renderGroup, renderField and renderText. These share one Scope: its layout, text, settings and
 * state fields name the node being rendered, its ancestor stack records the enclosing groups, and
 * bound vars stay written into the cursor until render's finally releases them. Traits are
 * gathered per node by collectTraits and trimmed per child by trimType; applyTraits consumes the
 * string-level ones, and the rest go to the renderer.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.Bold
import io.renbeza.client.meta.receipt.Choice
import io.renbeza.client.meta.receipt.DefaultCriterion
import io.renbeza.client.meta.receipt.ExcludeCriterion
import io.renbeza.client.meta.receipt.IncludeRule
import io.renbeza.client.meta.receipt.IndexedTemplates
import io.renbeza.client.meta.receipt.ItalicStyle
import io.renbeza.client.meta.receipt.LocaleRule
import io.renbeza.client.meta.receipt.LowercaseRule
import io.renbeza.client.meta.receipt.MandatoryRule
import io.renbeza.client.meta.receipt.MaskStartRule
import io.renbeza.client.meta.receipt.MergeRule
import io.renbeza.client.meta.receipt.NamedValue
import io.renbeza.client.meta.receipt.OrderedCriterion
import io.renbeza.client.meta.receipt.OptionalTrait
import io.renbeza.client.meta.receipt.PadEnd
import io.renbeza.client.meta.receipt.PadEndRule
import io.renbeza.client.meta.receipt.PadSpec
import io.renbeza.client.meta.receipt.PadStart
import io.renbeza.client.meta.receipt.RemoveCriterion
import io.renbeza.client.meta.receipt.SplitFormat
import io.renbeza.client.meta.receipt.State
import io.renbeza.client.meta.receipt.ReceiptTemplate
import io.renbeza.client.meta.receipt.TextFormat
import io.renbeza.client.meta.receipt.TextValue
import io.renbeza.client.meta.receipt.Trait
import io.renbeza.client.meta.receipt.Traits
import io.renbeza.client.meta.receipt.UnknownValue
import io.renbeza.client.meta.receipt.UppercaseRule
import io.renbeza.client.meta.receipt.VarRule
import io.renbeza.client.meta.receipt.WordList
import io.renbeza.client.meta.receipt.accepts
import java.util.ConcurrentModificationException
import java.util.LinkedList
import java.util.UUID

/**
 * T is what render returns, O is the output object held by the scope, and C is one rendered
 * column; traitOrder, when given, replaces the traits' natural ordering in collectTraits.
 */
class TemplateFormatter<T : Any, O : Any, C : Any>(
    val template: ReceiptTemplate,
    val formatter: ColumnRenderer<O, C, T>,
    val traitOrder: Comparator<Trait>? = null
) {

    /**
     * Renders the row held in scope.state and returns the renderer's hasNonNullColumn count, which
     * render adds to the open section's line total. The cast to List<C> relies on the row being an
     * IndexedTemplates parent, so renderTemplates skips ignored items instead of returning a null
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    fun measure(scope: Scope): Int {
        // Each row starts with an empty ancestor stack.
        scope.ancestors.clear()
        formatter.runGuarded(scope) {
            it.beginDocument(scope)
        }
        // render must have set state to the current row before calling this.
        val row: Choice = scope.state!!
        // the first item of a row is skipped
        val templates = renderTemplates(scope, row.items, 1, emptyList(), row).value as List<C>
        return formatter.runGuarded(scope) { it.hasNonNullColumn(scope, templates) }
    }

    /**
     * The pad character falls back from the trait's own spec to the template, then to '*'.
     */
    fun paddingChar(spec: PadSpec): Char = spec.padChar ?: template.padChar ?: '*'

    /**
     * Every renderer call surfaces failures as ReceiptException: existing ones pass through
     * unchanged, and any other Throwable is wrapped with the scope, which is null when no Scope
     * exists yet, as in render's renderCell call.
     */
    fun <S> ColumnRenderer<O, C, T>.runGuarded(
        scope: ColumnRenderer.ParseScope<O>? = null,
        block: (ColumnRenderer<O, C, T>) -> S
    ): S {
        try {
            return block(this)
        } catch (e: ReceiptException) {
            throw e
        } catch (e: Throwable) {
            throw ReceiptException(scope, cause = e)
        }
    }

    /**
     * Holds the mutable state for one render call; remaining is the width passed to render, and
     * cursor is also the store that bound vars are written into.
     */
    inner class Scope(
        override val cursor: LocalisedFields,
        override val remaining: Int,
        override var current: O
    ) : ColumnRenderer.ParseScope<O> {

        override var layout: NamedValue? = null
        override var settings: Choice? = null
        override var state: IndexedTemplates? = null
        override var text: TextValue? = null

        /**
         * The 1-based index of the current row in template.rows, counting skipped rows too.
         */
        override var index: Int = 0
        /**
         * Counts only rows that passed matchesBlock.
         */
        override var position: Int = 0

        /**
         * The State of the block currently open; null until the first matching row.
         */
        var group: State? = null

        // marker value for content that must be left out
        override val ignore: String = "IGNORE-" + UUID.randomUUID()

        /**
         * Records every var written into the cursor so that releaseVars removes exactly those.
         */
        private val varTraits = LinkedList<VarRule>()

        /**
         * A stack that renderField, renderText and renderGroup push on entry and pop before
         * returning.
         */
        var ancestors = LinkedList<Ancestor>()

        override val traits: List<Ancestor>
            get() = ancestors

        override val boundVarCount: Int
            get() = varTraits.size

        /**
         * Reading this with no open group throws through raiseFormatterException.
         */
        override val block: State
            get() = group ?: raiseFormatterException()

        /**
         * The most specific node wins: text or field first, then the enclosing group (settings),
         * then the row (state), then the open block.
         */
        override val node: Traits
            get() = text ?: layout ?: settings ?: state ?: block

        /**
         * A row is eligible only if its block is accepted for both the cursor's transaction state
         * and its state.
         */
        fun matchesBlock(block: State?): Boolean =
            accepts(block, cursor.transactionState) && accepts(block, cursor.state)

        /**
         * Decides whether the open group is rendered for a requested block: never with no open
         * group, always when no block was requested, and otherwise only when the names are equal.
         */
        fun sameBlock(block: State?) =
            when {
                group == null -> false
                block == null -> true
                else -> block.name == group?.name
            }

        /**
         * Only null or the ignore marker count as ignored here. An empty list passes as a real
         * result, unlike the RenderResult default.
         */
        fun <R> result(value: R): RenderResult<R> =
            RenderResult(value, value == null || value == ignore)

        fun <R> ignoredResult(): RenderResult<R?> = result(null)

        /**
         * Writes the renderer's cell text for value under v even when value is null, and remembers
         * v for release; a null v does nothing.
         */
        fun bindVar(v: VarRule?, value: C?) {
            if (v != null) {
                cursor[v] = formatter.cellTextOf(this, value)
                varTraits.add(v)
            }
        }

        fun releaseVars() {
            varTraits.forEach { cursor.remove(it) }
            varTraits.clear()
        }

        /**
         * Runs the named custom formatter on value; a missing formatter, a null result or any
         * thrown exception all leave value unchanged.
         */
        fun applyCustom(name: String, value: String, original: String): String {
            val custom = runCatching {
                formatter.formatters[name]?.convert(this, value, original)
            }.getOrNull()
            return custom ?: value
        }

        /**
         * Without a message, the scope's own description becomes the message.
         */
        override fun raiseFormatterException(message: String?, cause: Throwable?): Nothing {
            throw ReceiptException(this, message ?: toString(), cause)
        }

        override fun toString() = buildString {
            append("Scope[$group=$index")
            layout?.let { append("; $it") }
            text?.let { append("; $it") }
            settings?.let { append("; $it") }
            if (ancestors.isNotEmpty())
                append("; $ancestors")
            state?.let { append("; $it") }
            append("]")
        }
    }

    /**
     * Pairs an enclosing Choice with the traits inherited at that level, exposed both as a
     * FieldList and as an iterable of those traits.
     */
    class Ancestor(
        @JvmField val ancestor: Choice,
        @JvmField val traits: List<Trait>
    ) : FieldList, Iterable<Trait> {

        override val rows: List<Trait>
            get() = traits

        override val group: Choice
            get() = ancestor

        override fun equals(other: Any?): Boolean {
            if (other !is Ancestor) return false
            if (this === other) return true
            if (ancestor != other.ancestor) return false
            if (traits != other.traits) return false
            return true
        }

        /**
         * Hashing only the ancestor stays consistent with equals, because equal instances always
         * share the ancestor.
         */
        override fun hashCode(): Int {
            return ancestor.hashCode()
        }

        override fun iterator() = traits.iterator()

        override fun toString(): String {
            return when {
                traits.isEmpty() -> "$ancestor"
                else -> "$ancestor+$traits"
            }
        }
    }

    /**
     * By default, null counts as ignored, and so does a collection with no non-null element, such
     * as listOf(null, null).
     */
    data class RenderResult<R>(
        val value: R,
        val ignored: Boolean = when (value) {
            null -> true
            is Collection<*> -> value.filterNotNull().isEmpty()
            else -> false
        }
    ) {
        override fun toString() = value.toString()
    }

    /**
     * Merges the node's own traits with the inherited ones, dropping duplicates by equality, and
     * sorts them. It returns the non-var traits with one trait per order value, plus the first
     * VarRule found in sorted order.
     */
    fun collectTraits(scope: Scope, inherited: List<Trait> = emptyList()): Pair<List<Trait>, VarRule?> {
        val all = scope.node.traits.values.toMutableSet()
        all.addAll(inherited)
        val distinct = all.toList()
        val order = traitOrder
        // Sorting happens before the order check, so of two traits sharing an order value only the
        // one that sorts first survives.
        val sorted = if (order != null) distinct.sortedWith(order) else distinct.sorted()
        val traits = sorted.toMutableList()
        val orders = HashSet<Any?>()
        var varTrait: VarRule? = null
        val iterator = traits.iterator()
        // keeps the first var trait aside and drops traits of an already seen order
        while (iterator.hasNext()) {
            val trait = iterator.next()
            // Every VarRule is removed from the list; only the first one is kept as the result.
            if (trait is VarRule) {
                if (varTrait == null) varTrait = trait
            } else if (orders.add(trait.order)) {
                continue
            }
            iterator.remove()
        }
        return traits to varTrait
    }

    /**
     * Renders every matching row into the renderer's result. When block is given, only rows of a
     * block with that name are sectioned and measured, but all matching rows still advance index
     * and position.
     */
    @JvmOverloads
    fun render(data: LocalisedFields, width: Int? = null, block: State? = null, localiser: Localiser? = null): T {
        val tableLocale = template.locale
        // Only the country is compared, so a template locale fr-CA accepts data in en-CA.
        if (tableLocale != null) {
            // Only the regions must match.
            require(tableLocale.country == data.locale.country) {
                "$tableLocale !~ ${data.locale}"
            }
        }
        // A supplied localiser is used only when the data has none; otherwise it must have the
        // data's locale.
        if (data.getLocaliser() == null) { // load localiser
            data.withTemplate(localiser ?: Localiser.forLocaleInstance(data.locale), template)
        } else if (localiser != null) {
            require(localiser.locale == data.locale) { "$data != $localiser" }
        }
        // This snapshot is compared before every row, so any change to data during rendering
        // aborts with ConcurrentModificationException.
        val modCount = data.modCount
        // Both the renderer's cell and the scope's remaining width use this value.
        val totalAllocWith = width ?: template.minWidth
        val out = formatter.runGuarded {
            it.renderCell(template, totalAllocWith)
        } ?: throw ReceiptException(message = "missing formatter out")
        val scope = Scope(data, totalAllocWith, out)
        var lines = 0
        try {
            var rowBlock: State? = null
            var blockTraits: List<Trait>? = null
            // Consecutive rows with the same State form one section; a change of State closes the
            // previous section and opens the next.
            for ((i, row) in template.rows.withIndex()) {
                if (data.modCount != modCount)
                    throw ConcurrentModificationException("$data")
                rowBlock = row.state
                // Skipped rows leave group, position and the section's line count untouched.
                if (!scope.matchesBlock(rowBlock)) continue
                if (rowBlock != scope.group) {
                    if (scope.group != null && scope.sameBlock(block)) { // group changed from A to B
                        val traits = blockTraits ?: emptyList()
                        // Clearing state lets node resolve to the closing block while endSection
                        // runs.
                        scope.state = null
                        formatter.runGuarded(scope) { it.endSection(scope, traits.filterIsInstance<OrderedCriterion>(), lines) }
                        // Line counts are per section.
                        lines = 0
                        blockTraits = null
                    }
                    scope.group = rowBlock
                    if (scope.sameBlock(block)) {
                        // starting new block capture
                        val traits = collectTraits(scope).first
                        // Kept so that the closing endSection receives the same traits that opened
                        // the section.
                        blockTraits = traits
                        // Clearing state lets beginSection see the new block as the node.
                        scope.state = null
                        formatter.runGuarded(scope) { it.beginSection(scope, traits.filterIsInstance<OrderedCriterion>()) }
                    }
                }
                scope.position = scope.position + 1
                scope.index = i + 1
                scope.state = row
                // Only rows in the requested block are measured and counted.
                if (scope.sameBlock(block)) {
                    lines += measure(scope)
                }
            }
            // rowBlock holds the last template row's block even if that row was skipped, so the
            // final section is closed only when that block matched.
            if (scope.matchesBlock(rowBlock)) {
                if (scope.sameBlock(block)) {
                    val traits = blockTraits ?: emptyList()
                    scope.state = null
                    formatter.runGuarded(scope) { it.endSection(scope, traits.filterIsInstance<OrderedCriterion>(), lines) }
                }
            }
            // The renderer builds the final result from the scope after all sections are closed.
            return formatter.runGuarded(scope) { it.createRow(scope) }
        } finally {
            // Vars bound during rendering are removed from the caller's data, even when rendering
            // throws.
            scope.releaseVars()
        }
    }

    /**
     * Renders one field: it translates the field through the cursor, applies string traits, and
     * lets the renderer resolve the column from what remains; an ignored value yields a null,
     * ignored result.
     */
    fun renderField(
        scope: Scope,
        field: NamedValue,
        inheritTraits: List<Trait>
    ): RenderResult<C?> {
        scope.layout = field
        // The recorded ancestor is the enclosing group or, at the top of a row, the row itself.
        scope.ancestors.push(Ancestor(scope.settings ?: scope.state!!, inheritTraits))
        val (traits, v) = collectTraits(scope, inheritTraits)
        // applyTraits removes the traits it applied from traits, so the renderer receives only the
        // OrderedCriterion entries left over.
        val (value, ignored) = applyTraits(scope, scope.cursor.translate(field), traits)
        val column = if (ignored) null else formatter.runGuarded(scope) { it.resolveColumn(scope, value, traits.filterIsInstance<OrderedCriterion>()) }
        // A var is bound only for a value that was not ignored.
        if (!ignored) scope.bindVar(v, column)
        scope.layout = null
        scope.ancestors.pop()
        return scope.result(column)
    }

    /**
     * Works like renderField, but starts from the literal text and uses parseColumn.
     */
    fun renderText(
        scope: Scope,
        text: TextValue,
        inheritTraits: List<Trait>
    ): RenderResult<C?> {
        scope.text = text
        scope.ancestors.push(Ancestor(scope.settings ?: scope.state!!, inheritTraits))
        val (traits, v) = collectTraits(scope, inheritTraits)
        val (value, ignored) = applyTraits(scope, text.text, traits)
        val column = if (ignored) null else formatter.runGuarded(scope) { it.parseColumn(scope, value, traits.filterIsInstance<OrderedCriterion>()) }
        if (!ignored) scope.bindVar(v, column)
        scope.text = null
        scope.ancestors.pop()
        return scope.result(column)
    }

    /**
     * Runs each trait over the text in list order and stops as soon as the text becomes the ignore
     * marker; the result is ignored only in that case, so an empty string still counts as content.
     */
    fun applyTraits(scope: Scope, value: String?, traits: List<Trait>): RenderResult<String> {
        val iterator = traits.iterator()
        // A null value is treated as empty text.
        var text = value ?: ""
        if (text != scope.ignore) {
            while (iterator.hasNext()) {
                val trait = iterator.next()
                var applied = true
                when (trait) {
                    is LocaleRule -> {
                        val tl = trait.locale
                        val l = scope.cursor.locale
                        // A rule with only a country set matches any language in that country;
                        // with only a language set it matches any country; with both set both must
                        // match; a mismatch empties the text.
                        if (!if (tl.language.isBlank()) tl.country == l.country
                            else if (tl.country.isBlank()) tl.language == l.language
                            else tl.language == l.language && tl.country == l.country
                        ) text = ""
                    }
                    is MandatoryRule -> Unit
                    is OptionalTrait -> {
                        // Turning blank text into the marker ends the loop below, and the caller
                        // treats the node as absent.
                        if (text.isBlank()) text = scope.ignore
                    }
                    is DefaultCriterion -> {
                        if (text.isBlank()) text = trait.text
                    }
                    is RemoveCriterion -> {
                        text = trait.regex.matcher(text).replaceAll("")
                    }
                    is ExcludeCriterion -> {
                        // The text is emptied when the predicate's outcome differs from isNegated,
                        // for example a non-negated predicate that matches.
                        if (trait.predicate.matches(scope.cursor, text) != trait.predicate.isNegated)
                            text = ""
                    }
                    is IncludeRule -> {
                        // The text is emptied unless the rule's outcome differs from isNegated, so
                        // a non-negated rule must match for the text to be kept.
                        if (trait.rule.matches(scope.cursor, text) == trait.rule.isNegated)
                            text = ""
                    }
                    is UppercaseRule -> {
                        text = text.uppercase(scope.cursor.locale)
                    }
                    is LowercaseRule -> {
                        text = text.lowercase(scope.cursor.locale)
                    }
                    is PadStart -> {
                        // padStart and padEnd never shorten text that is already wider than the
                        // width.
                        text = text.padStart(trait.spec.width, paddingChar(trait.spec))
                    }
                    is PadEnd -> {
                        text = text.padEnd(trait.spec.width, paddingChar(trait.spec))
                    }
                    is MaskStartRule -> {
                        // Keeps the first width characters and masks the rest at the same length:
                        // "123456" with width 2 and '*' becomes "12****".
                        text = text.take(trait.mask.width).padEnd(text.length, paddingChar(trait.mask))
                    }
                    is PadEndRule -> {
                        // Keeps the last width characters and masks the start: "123456" with width
                        // 4 and '*' becomes "**3456".
                        text = text.takeLast(trait.mask.width).padStart(text.length, paddingChar(trait.mask))
                    }
                    is SplitFormat -> {
                        // The width check matters because chunked rejects a size of zero or less;
                        // for example, "12345678" with width 4 and '-' becomes "1234-5678".
                        if (trait.padding.width > 0) {
                            text = text.chunked(trait.padding.width).joinToString(paddingChar(trait.padding).toString())
                        }
                    }
                    is TextFormat -> {
                        // If the localiser or any step of its formatter chain gives null, the text
                        // is left as it was.
                        text = scope.cursor.getLocaliser()?.newFormatter()?.format(trait.text, text)?.out()?.toString()
                            ?: text
                    }
                    is WordList -> {
                        // Each custom formatter receives the current text and the untouched input
                        // value, and they run in list order.
                        val orig = value ?: ""
                        for (id in trait.words) {
                            text = scope.applyCustom(id, text, orig)
                            if (text == scope.ignore)
                                break
                        }
                    }
                    is UnknownValue -> Unit
                    is VarRule -> Unit
                    else -> applied = false
                }
                // The loop stops before removal, so the trait that produced the marker stays in
                // the list.
                if (text == scope.ignore)
                    break
                // applied traits are dropped so only the remaining ones reach the formatter
                if (applied && iterator is MutableIterator<*>)
                    iterator.remove()
            }
        }
        return scope.result(text)
    }

    /**
     * Renders a nested Choice: its collected traits become the inherited traits of its children,
     * and the renderer's beginGroup and filterColumns bracket the children's columns.
     */
    fun renderGroup(
        scope: Scope,
        group: Choice,
        inheritTraits: List<Trait>,
        parent: Choice
    ): RenderResult<List<C>?> {
        scope.ancestors.push(Ancestor(parent, inheritTraits))
        scope.settings = group
        val (traits, v) = collectTraits(scope, inheritTraits)
        // This is the ancestor depth including this group's own entry, passed to both renderer
        // calls.
        val saveCount = scope.ancestors.size
        val groupTraits = traits.filterIsInstance<OrderedCriterion>()
        formatter.runGuarded(scope) {
            it.beginGroup(scope, groupTraits, saveCount)
        }
        val (textLines, ignored) = renderTemplates(scope, group.items, 0, traits, group)
        val newLines = formatter.runGuarded(scope) {
            // filterColumns still runs when the children were ignored, and then receives an empty
            // list.
            it.filterColumns(scope, textLines ?: emptyList(), groupTraits, saveCount)
        }
        // The group's var gets the single column's text only when exactly one column survives;
        // otherwise it is bound with null.
        val asField = if (newLines.size == 1) newLines[0] else null
        scope.bindVar(v, asField)
        // At row level settings returns to null, so node falls back to the row.
        scope.settings = if (parent is IndexedTemplates) null else parent
        scope.ancestors.pop()
        return if (ignored) scope.ignoredResult() else scope.result(newLines)
    }

    /**
     * Renders lines from index onward and collects their columns, flattening group results into
     * one list.
     */
    @Suppress("UNCHECKED_CAST")
    fun renderTemplates(
        scope: Scope,
        lines: List<Traits>,
        index: Int = 0,
        inheritTraits: List<Trait>,
        parent: Choice
    ): RenderResult<List<C>?> {
        val columns = ArrayList<C>(lines.size - index)
        val lastIndex = lines.size - 1
        for (i in index..lastIndex) {
            val line = lines[i]
            // Each child gets the inherited traits trimmed for its position among its siblings.
            val traits = trimType(first = i == index, last = i == lastIndex, type = line, inherited = inheritTraits)
            val calc = when (line) {
                is Choice -> renderGroup(scope, line, traits, parent)
                is NamedValue -> renderField(scope, line, traits)
                is TextValue -> renderText(scope, line, traits)
                else -> scope.raiseFormatterException("unknown template: $line")
            }
            val e = calc.value
            // Under a nested group, one ignored child makes the whole group ignored; under a row,
            // the ignored child is just left out.
            if (calc.ignored) {
                if (parent !is IndexedTemplates)
                    return scope.ignoredResult()
            } else if (e is Collection<*>) {
                columns.addAll(e as Collection<C>)
            } else {
                columns.add(e as C)
            }
        }
        return scope.result(columns)
    }

    /**
     * Decides which inherited traits reach a child. With PadStart and PadEnd inherited by children
     * A, B and C, PadStart reaches only A and PadEnd only C, while SplitFormat reaches A and C but
     * not B.
     */
    fun trimType(first: Boolean, last: Boolean, type: Traits, inherited: List<Trait>): List<Trait> {
        fun remover(fn: (Trait) -> Boolean) = inherited.filterNot(fn)
        // Empty input is returned as is.
        if (inherited.isEmpty())
            return inherited
        return when {
            // Nested groups receive every inherited trait except vars.
            type is Choice -> remover {
                it is VarRule
            }
            // A sole child receives everything, vars included.
            first && last -> inherited
            first -> remover {
                it is VarRule || it is WordList || it is MergeRule
                        || it is Bold || it is ItalicStyle
                        || it is PadEnd || it is PadEndRule
            }
            last -> remover {
                it is VarRule || it is WordList || it is MergeRule
                        || it is Bold || it is ItalicStyle
                        || it is PadStart || it is MaskStartRule
            }
            else -> remover {
                it is VarRule || it is WordList || it is MergeRule
                        || it is Bold || it is ItalicStyle
                        || it is PadStart || it is PadEnd || it is MaskStartRule
                        || it is PadEndRule || it is SplitFormat
            }
        }
    }

    override fun toString() = "Formatter[$template; $formatter]"

  /**
   * A function object that, given a renderer, asks it to parse name as a column, passing along
   * only the OrderedCriterion entries from list.
   */
  class ListLookupFunction(
    private val scope: ColumnRenderer.ParseScope<*>,
    private val name: String,
    private val list: List<*>
  ) : (ColumnRenderer<*, *, *>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(renderer: ColumnRenderer<*, *, *>): Any? =
        (renderer as ColumnRenderer<Any, Any, Any>).parseColumn(scope as ColumnRenderer.ParseScope<Any>, name, list.filterIsInstance<OrderedCriterion>())
  }
}
