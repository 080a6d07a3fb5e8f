/*
 * Turns line-based receipt template markup into a ReceiptTemplate. parseLines may read the first
 * content line as a header through parseFormatSpec. Every other content line becomes one
 * IndexedTemplates row and is scanned by parseGroup. parseGroup hands off on "@(", "@{", "@<" and
 * "@[" to itself, parseField, parseTextNode and parseBlock. Each of these attaches a node to its
 * parent Choice and reads "|"-separated traits via parseTrait and createTrait. The scanners share
 * one position convention, and parseEscape copies "#"-escapes literally; errors surface as
 * ParseFailure carrying the 1-based line number and start index.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.Bold
import io.renbeza.client.meta.receipt.Centre
import io.renbeza.client.meta.receipt.Choice
import io.renbeza.client.meta.receipt.DefaultCriterion
import io.renbeza.client.meta.receipt.ExcludeCriterion
import io.renbeza.client.meta.receipt.FillFormat
import io.renbeza.client.meta.receipt.IncludeRule
import io.renbeza.client.meta.receipt.IndexedTemplates
import io.renbeza.client.meta.receipt.ItalicStyle
import io.renbeza.client.meta.receipt.LargeStyle
import io.renbeza.client.meta.receipt.LeftStyle
import io.renbeza.client.meta.receipt.LocaleRule
import io.renbeza.client.meta.receipt.LowercaseRule
import io.renbeza.client.meta.receipt.MandatoryRule
import io.renbeza.client.meta.receipt.MaskStartRule
import io.renbeza.client.meta.receipt.MergeRule
import io.renbeza.client.meta.receipt.NamedValue
import io.renbeza.client.meta.receipt.OptionalTrait
import io.renbeza.client.meta.receipt.PadEnd
import io.renbeza.client.meta.receipt.PadEndRule
import io.renbeza.client.meta.receipt.PadStart
import io.renbeza.client.meta.receipt.RemoveCriterion
import io.renbeza.client.meta.receipt.RightCriterion
import io.renbeza.client.meta.receipt.SmallFormat
import io.renbeza.client.meta.receipt.SplitFormat
import io.renbeza.client.meta.receipt.State
import io.renbeza.client.meta.receipt.ReceiptTemplate
import io.renbeza.client.meta.receipt.TextFormat
import io.renbeza.client.meta.receipt.TextValue
import io.renbeza.client.meta.receipt.Trait
import io.renbeza.client.meta.receipt.Traits
import io.renbeza.client.meta.receipt.UnderlineValue
import io.renbeza.client.meta.receipt.UnknownValue
import io.renbeza.client.meta.receipt.UppercaseRule
import io.renbeza.client.meta.receipt.VarRule
import io.renbeza.client.meta.receipt.WordList
import io.renbeza.client.meta.receipt.isEmptyTraits
import io.renbeza.client.meta.receipt.optionOf

import java.util.LinkedList
import java.util.Locale

/** Parses a serialized receipt `Template`. */
@Suppress("UNCHECKED_CAST")
class TemplateParser(val keepParsedRows: Boolean = false) {

    /** Parses the specified serialized `Template` text, one row per line. */
    @Throws(ParseFailure::class)
    fun parseString(input: CharSequence, locale: Locale? = null): ReceiptTemplate = parseLines(input.split("\n"), locale)

    /** Parses the specified serialized `Template` in bytes, decoded as UTF-8. */
    @Throws(ParseFailure::class)
    fun parseBytes(input: ByteArray, locale: Locale? = null): ReceiptTemplate = parseString(input.decodeToString(), locale)

    /** Parses the specified serialized `Template` in lines. */
    @Throws(ParseFailure::class)
    fun parseLines(input: List<CharSequence>, locale: Locale? = null): ReceiptTemplate {

        var locale = locale // <- during parsing this variable holds the locale requested in markup
        var formatVersion: Int? = 2 // <- non-null until the first content line has been checked for a header
        // These header values stay null unless the first content line parses as a header; they are
        // passed unchanged into the ReceiptTemplate.
        var minWidth: Int? = null
        var padChar: Char? = null
        var dateFormat: Any? = null
        var timeFormat: Any? = null
        var scaleDecimals: Int? = null

        val rows = LinkedList<IndexedTemplates>()
        for (i in 0 until input.size) {

            val line = input[i]
            // Blank lines and "##" comment lines are skipped before the header check, so comments
            // may come before the header.
            if (line.isBlank()) continue
            if (Regex("^\\s*##").containsMatchIn(line)) continue

            // Only the first content line is tried as a header; after it, every line, including
            // one starting with "::", is parsed as a row.
            if (formatVersion != null) {
                formatVersion = null
                try {
                    val spec = parseFormatSpec(line.trim().toString())
                    if (spec != null) {
                        // A header locale overrides the argument only when present. A bare integer
                        // line such as "32" yields only slot 1, so it sets minWidth to 32 and
                        // leaves the other values null.
                        locale = (spec[0] as? Locale) ?: locale
                        minWidth = spec[1] as? Int
                        padChar = spec[2] as? Char
                        dateFormat = spec[3]
                        timeFormat = spec[4]
                        scaleDecimals = spec[5] as? Int
                        // An accepted header produces no row.
                        continue
                    }
                } catch (e: Exception) {
                    // not a usable header: the line is parsed as a row
                }
            }

            // line[0] cannot fail because blank lines were skipped. A leading ':' marks a
            // non-indexed row, and scanning starts at index 1 so the colon is not read as text.
            val group = line[0] != ':'
            val keeper = if (keepParsedRows) line else null
            // i + 1 makes the reported line number 1-based and counts skipped lines too.
            IndexedTemplates(indexed = group, template = keeper).also { parseGroup(line, i + 1, if (group) 0 else 1, it, locale); rows.add(it) }

        }

        // The adapter exists only when the header gave a parseable displayCurrency value.
        val fillExtractor = scaleDecimals?.let { IntProviderAdapter { scaleDecimals } }
        return ReceiptTemplate(rows, minWidth, padChar, locale, dateFormat, timeFormat, fillExtractor)

    }

    /** Copies an escape such as `#[...]` verbatim to [output], returning the index after it, or [start] if there is none. */
    fun parseEscape(sequence: CharSequence, line: Int, start: Int, noOpen: Char, template: Traits? = null, output: Appendable): Int {
        val length = sequence.length
        // At least four characters are needed ('#', opener, content, closer). A shorter candidate
        // such as "#[]" is not an escape, and its '#' stays ordinary text.
        if (start + 4 > length) return start
        if (sequence[start] != '#') return start
        val openChar = sequence[start + 1]
        val closeChar = when (openChar) {
            // The caller's own opener is checked first, so "#{" inside a field or "#(" inside a
            // group is not an escape.
            noOpen -> null
            '<' -> '>'
            '{' -> '}'
            '(' -> ')'
            '[' -> ']'
            else -> null
        }
        if (closeChar == null) return start
        // Content is copied up to the first closer, with no nesting. For "#<a|b>x" at 0, "a|b" is
        // appended and 6, the index of 'x', is returned; the caller then reads that character in
        // the same iteration.
        var pos = start + 1
        while (pos + 1 < length) {
            pos++
            val ch = sequence[pos]
            if (ch == closeChar) return pos + 1
            output.append(ch)
        }
        // Reaching the end of the sequence without the closer is an error rather than literal
        // text.
        throw ParseFailure("dangling #${openChar} escape, missing ${closeChar}", sequence, line, start, template)
    }

    fun parseTrait(sequence: CharSequence, line: Int, start: Int, close: Char, template: Traits, locale: Locale?): Int {

        val length = sequence.length
        val key = StringBuilder()
        var value: String? = null

        // desc only labels error messages. noOpen is the opener of the enclosing construct, so
        // that opener cannot start an escape inside its own traits.
        val (desc, noOpen) = when (template) {
            is TextValue -> "text" to '<'
            is NamedValue -> "field" to '{'
            is Choice -> "group" to '('
            else -> "block" to '['
        }

        // Everything goes into key until the first '='. At that point the text so far moves into
        // value and key collects the rest. For "format=0.00", createTrait receives name "format"
        // and value "0.00". Later '=' characters are kept literally.
        var builder = key
        var pos = start - 1
        var gotClose = false

        while (pos + 1 < length) {
            pos++
            pos = parseEscape(sequence, line, pos, noOpen, template, builder)
            if (pos >= length) break
            val ch = sequence[pos]
            if (ch == '=') {
                if (value == null) {
                    value = builder.toString()
                    builder.clear()
                } else {
                    builder.append(ch)
                }
            } else if (ch == '|' || ch == close) {
                gotClose = true
                break
            } else {
                builder.append(ch)
            }
        }

        // Running off the line without '|' or the closer fails here.
        if (!gotClose) {
            throw ParseFailure("missing ${desc}/trait close", sequence, line, start, template, null, close, '|')
        }

        // Existing ParseFailures pass through unchanged. Other exceptions from trait constructors
        // are wrapped with their cause. A null result, meaning a valued trait without "=value",
        // becomes its own error.
        val trait = try {
            if (value == null) createTrait(key.toString(), locale)
            else createTrait(value, locale, key.toString())
        } catch (e: ParseFailure) {
            throw e
        } catch (e: Exception) {
            throw ParseFailure("illegal ${desc} trait value: $e", sequence, line, start, template, null).apply { initCause(e) }
        } ?: throw ParseFailure("missing ${desc} trait value", sequence, line, start, template, null, '=')

        // Traits are keyed by trait.name, so repeating a trait on one node fails; "left" and
        // "right" may map to the same trait under a right-to-left locale.
        val prev = template.traits.put(trait.name, trait)
        if (prev != null) throw ParseFailure("duplicate ${desc} trait: $trait == $prev", sequence, line, start, template, trait)

        // Returning the index just before the delimiter lets the caller's pos++ land on it again.
        // The caller then handles the next '|' or the closer itself.
        return if (!gotClose) pos else pos - 1

    }

    fun parseBlock(sequence: CharSequence, line: Int, start: Int, parent: Choice, locale: Locale?): Int {

        val length = sequence.length
        val param = StringBuilder()

        // Only one State may be pushed into a given parent.
        val prev = parent.items.find { it is State }
        if (prev != null) throw ParseFailure("duplicate block", sequence, line, start, prev)

        val custom = State()
        parent.pushTemplate(custom)

        var param0: String? = null
        var endPos: Int? = null
        var pos = start
        // Starting one before start lets the loop's pos++ visit start first. The same pattern is
        // used in the field, group and text scanners.
        pos--

        fun endBlock() {
            // endBlock is called on the first '|' and again at ']', so endPos makes every call
            // after the first a no-op.
            if (endPos != null) return
            endPos = pos

            val head = param0
            val name = head ?: param.toString()
            // "@[name:paid,!void]" gives name "name" and states from optionOf("paid", false) and
            // optionOf("void", true). Without a ':' the whole text is the name and there are no
            // states.
            val states = if (head != null) param.toString().split(',').map { state ->
                try {
                    val cancel = state.startsWith('!')
                    optionOf(if (cancel) state.drop(1) else state, cancel)
                } catch (e: Exception) {
                    throw ParseFailure("invalid block state: '$state'", sequence, line, start, custom)
                }
            } else emptyList()

            // An empty or blank name fails, for example "@[]" or "@[:x]".
            if (name.isBlank()) throw ParseFailure("missing block name", sequence, line, start, custom)
            custom.name = name
            (custom.kindStates as MutableSet<TransactionStatus>).addAll(states.filterIsInstance<TransactionStatus>())
            (custom.plainStates as MutableSet<Any?>).addAll(states.filter { it !is TransactionStatus })
        }

        // The loop may reach pos == length; parseEscape then returns at once and the break leaves
        // endPos null, reporting a missing close.
        while (pos + 1 <= length) {
            pos++
            pos = parseEscape(sequence, line, pos, '[', custom, param)
            if (pos >= length) break
            val c = sequence[pos]
            // Only the first ':' splits name from states; later colons are dropped, not appended.
            if (c == ':') { if (param0 == null) { param0 = param.toString(); param.clear() } }
            else if (c == ']') { endBlock(); break }
            else if (c == '|') { endBlock(); pos = parseTrait(sequence, line, pos + 1, ']', custom, locale) }
            else param.append(c)
        }

        if (endPos == null) {
            throw ParseFailure("missing block close", sequence, line, start, custom, null, ']', '|')
        }

        // The returned index is that of ']', or of the last trait's delimiter; the caller's pos++
        // steps past it.
        return pos

    }

    fun parseField(sequence: CharSequence, line: Int, start: Int, parent: Choice, locale: Locale?): Int {

        val length = sequence.length
        val param = StringBuilder()

        val custom = NamedValue()
        parent.addTemplate(custom)

        var param0: String? = null
        var endPos: Int? = null
        var pos = start
        pos--

        fun endField() {
            if (endPos != null) return
            endPos = pos
            // "@{total}" and "@{total:v}" set valueMode true, while "@{total:n}" or ":name" sets
            // it false. The specifier is lowercased with Locale.US, so "N" also works; an empty
            // specifier, as in "@{total:}", fails.
            val head = param0
            if (head != null) {
                custom.name = head
                val spec = param.toString().lowercase(Locale.US)
                custom.valueMode = when (spec) {
                    "n", "name" -> false
                    "v", "value", "val" -> true
                    else -> throw ParseFailure("'$spec' is illegal field specifier", sequence, line, start, custom)
                }
            } else {
                custom.name = param.toString()
                custom.valueMode = true
            }
        }

        while (pos + 1 <= length) {
            pos++
            pos = parseEscape(sequence, line, pos, '{', custom, param)
            if (pos >= length) break
            val c = sequence[pos]
            if (c == ':') { if (param0 == null) { param0 = param.toString(); param.clear() } }
            else if (c == '}') { endField(); break }
            else if (c == '|') { endField(); pos = parseTrait(sequence, line, pos + 1, '}', custom, locale) }
            else param.append(c)
        }

        if (endPos == null) {
            throw ParseFailure("missing field close", sequence, line, start, custom, null, '}', '|')
        }

        return pos

    }

    fun parseGroup(sequence: CharSequence, line: Int, start: Int, parent: Choice, locale: Locale?): Int {

        val length = sequence.length
        val param = StringBuilder()

        var endPos: Int? = null
        var pos = start
        pos--

        fun textFlush() {
            if (param.isNotEmpty()) {
                val node = TextValue(param.toString(), MandatoryRule)
                parent.addTemplate(node)
                param.clear()
            }
        }

        // endGroup runs at most once; it flushes text left before ')' or the first trait.
        fun endGroup() {

            if (endPos != null) return
            endPos = pos
            textFlush()

        }

        while (pos + 1 <= length) {

            pos++
            pos = parseEscape(sequence, line, pos, '(', null, param)
            if (pos >= length) break
            val c = sequence[pos]
            val n = if (pos + 1 < length) sequence[pos + 1] else null

            // Each "@" construct needs the opener immediately after '@'; a lone '@' is plain text.
            if (c == '@' && n == '(') {
                pos += 2
                textFlush()
                val sub = Choice()
                pos = parseGroup(sequence, line, pos, sub, locale)
                // An empty nested group is dropped, together with any traits it had. A single-item
                // group without traits is replaced by that item only when the item is itself a
                // Choice; otherwise the wrapper is kept.
                when (sub.items.size) {
                    1 -> parent.addTemplate(if (!isEmptyTraits(sub.traits)) sub else sub.items[0] as? Choice ?: sub)
                    in 2..Int.MAX_VALUE -> parent.addTemplate(sub)
                    else -> {}
                }
            } else if (c == '@' && n == '{') {
                pos += 2
                textFlush()
                pos = parseField(sequence, line, pos, parent, locale)
            } else if (c == '@' && n == '<') {
                pos += 2
                textFlush()
                pos = parseTextNode(sequence, line, pos, parent, locale)
            } else if (c == '@' && n == '[') {
                // Buffered text is not flushed before a block, so the text on both sides of
                // "@[...]" joins into one TextValue.
                pos += 2
                pos = parseBlock(sequence, line, pos, parent, locale)
            } else if (c == ')') {
                // In a top-level row, ')' and '|' are plain text; only nested groups treat them as
                // a close or a trait start.
                if (parent is IndexedTemplates) param.append(c)
                else { endGroup(); break }
            } else if (c == '|') {
                if (parent is IndexedTemplates) param.append(c)
                else { endGroup(); pos = parseTrait(sequence, line, pos + 1, ')', parent, locale) }
            } else param.append(c)

        }

        // A top-level row simply ends at the end of the line, flushing its text; a nested group
        // must see ')'.
        if (endPos == null) {
            if (parent !is IndexedTemplates) throw ParseFailure("missing group close", sequence, line, start, parent, null, ')', '|')
            textFlush()
        }

        return pos

    }

    fun parseTextNode(sequence: CharSequence, line: Int, start: Int, parent: Choice, locale: Locale?): Int {

        val length = sequence.length
        val param = StringBuilder()

        val custom = TextValue()
        parent.addTemplate(custom)

        var endPos: Int? = null
        var pos = start
        pos--

        fun endText() {
            if (endPos != null) return
            endPos = pos
            // The text is fixed at the first '|' or '>', so characters between traits never reach
            // it.
            custom.text = param.toString()
        }

        while (pos + 1 <= length) {
            pos++
            pos = parseEscape(sequence, line, pos, '<', custom, param)
            if (pos >= length) break
            val c = sequence[pos]
            if (c == '>') { endText(); break }
            else if (c == '|') { endText(); pos = parseTrait(sequence, line, pos + 1, '>', custom, locale) }
            else param.append(c)
        }

        // "@<abc" without '>' fails even when it sits on a top-level row.
        if (endPos == null) {
            throw ParseFailure("missing text close", sequence, line, start, custom, null, '>', '|')
        }

        return pos

    }

    fun parseFormatSpec(line: String) : List<Any?>? {

        // A line that is just a base-10 integer is accepted before the "::" check, with its value
        // in slot 1.
        try {
            val fmt: Int = line.toInt(10)
            return arrayOf(null, fmt, null, null, null, null).asList()
        } catch (e: Exception) { }

        //  header specs are "::" followed by <name>"="<value> pairs separated by "|"
        //  for fields: locale, minWidth, padChar, dateFormat, timeFormat, displayCurrency

        if (!line.startsWith("::")) return null
        val head = line.drop(2)
        // "::minWidth = 32 | padChar=." yields minWidth 32 and padChar '.'. Pieces without '=' are
        // ignored, keys are case-sensitive, and a repeated key keeps its last value.
        val props = head.split(Regex("\\s*\\|\\s*")).map { it.split(Regex("\\s*=\\s*"), 2) }.filter { token -> token.size == 2 }.associate { (k, v) -> k to v }
        val locale = try { props["locale"]?.let { Locale.forLanguageTag(it) } } catch (e: Exception) { null }
        val minWidth = try { props["minWidth"]?.toInt(10) } catch (e: Exception) { null }
        // An empty padChar value throws inside get(0) and ends as null.
        val padChar = try { props["padChar"]?.get(0) } catch (e: Exception) { null }
        // Date and time formats become an Int when numeric, otherwise they stay the raw string.
        val dateFormat = props["dateFormat"]?.let { v -> try { v.toInt(10) } catch (e: Exception) { v } }
        val timeFormat = props["timeFormat"]?.let { v -> try { v.toInt(10) } catch (e: Exception) { v } }
        // Slot order matters: parseLines reads index 5, this displayCurrency value, as
        // scaleDecimals.
        val maxDecimals = try { props["displayCurrency"]?.toInt(10) } catch (e: Exception) { null }

        return arrayOf(locale, minWidth, padChar, dateFormat, timeFormat, maxDecimals).asList()

    }

    /**
     * Unknown names become UnknownValue rather than failing. Valued traits return null when no
     * value is given. "left" and "right" swap when isRightToLeft(locale) holds.
     */
    fun createTrait(name: String, locale: Locale?, value: String? = null) : Trait? {
        // Names match case-insensitively. Flag traits such as "bold" ignore any value, so "bold=x"
        // still yields Bold. "fun" splits on commas without trimming, so "a, b" gives "a" and "
        // b".
        @Suppress("REDUNDANT_ELSE_IN_WHEN")
        return when (name.lowercase(Locale.US)) {

            "mandatory" -> MandatoryRule
            "optional" -> OptionalTrait
            "lowercase" -> LowercaseRule
            "uppercase" -> UppercaseRule
            "remove" -> value?.let { RemoveCriterion(it) }
            "exclude" -> value?.let { ExcludeCriterion(it) }
            "include" -> value?.let { IncludeRule(it) }
            "merge" -> MergeRule
            "left" -> if (isRightToLeft(locale)) RightCriterion else LeftStyle
            "right" -> if (isRightToLeft(locale)) LeftStyle else RightCriterion
            "centre" -> Centre
            "small" -> SmallFormat
            "large" -> LargeStyle
            "bold" -> Bold
            "italic" -> ItalicStyle
            "split" -> value?.let { SplitFormat(it) }
            "underline" -> value?.let { UnderlineValue(it) }
            "format" -> value?.let { TextFormat(it) }
            "default" -> value?.let { DefaultCriterion(it) }
            "fill" -> FillFormat
            "locale" -> value?.let { LocaleRule(it) }
            "var" -> value?.let { VarRule(it) }
            "fun" -> value?.let { WordList(it.split(",")) }
            "maskstart" -> value?.let { MaskStartRule(it) }
            "padstart" -> value?.let { PadStart(it) }
            "maskend" -> value?.let { PadEndRule(it) }
            "padend" -> value?.let { PadEnd(it) }
            else -> UnknownValue(name, value)

        }
    }

    override fun toString() = "Parser"

}
