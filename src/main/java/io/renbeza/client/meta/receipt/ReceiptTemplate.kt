/*
 * Describes a receipt layout as ordered rows of template items grouped into blocks, together with
 * a minimum width and optional locale, padding, date, time and currency settings. The constructor
 * does one pass over the rows. It removes the block markers from each row, tags the row with the
 * block currently in force, and adds that block's suffix to fields named BLOCK. Lookups such as
 * rowsIn, blocksIn and rowAt, and the text produced by toText and toBytes, all read the result of
 * that pass. Because the pass edits the passed rows in place, the caller's row objects are
 * changed. The companion supplies block constants, builder aliases and lazily built preset
 * templates, and two nested objects act as preset suppliers.
 */
package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.DisplayCurrency
import io.renbeza.client.meta.format2.Localiser
import io.renbeza.client.meta.format2.LocalisedFields
import io.renbeza.client.meta.format2.pushTemplate
import java.nio.charset.CharacterCodingException
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.Objects
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.jvm.internal.Ref
import io.renbeza.client.meta.format2.FieldNames

/**
 * Iteration yields the rows in construction order. copy and withLocale hand the same row objects
 * to a new instance, so those rows go through the constructor pass again.
 */
public class ReceiptTemplate @JvmOverloads constructor(rows: Collection<IndexedTemplates>, minWidth: Int? = null, public val padChar: Char? = null, public val locale: Locale? = null, public val dateFormat: Any? = null, public val timeFormat: Any? = null, public val displayCurrency: DisplayCurrency? = null) : Iterable<IndexedTemplates> {

    /** Default and minimum: 24 */
    public val minWidth: Int = (minWidth ?: 24).coerceAtLeast(24)
    /**
     * Rows keep their input order after init has stripped their block markers. The list is built
     * once in init and exposed as a read-only List.
     */
    public val rows: List<IndexedTemplates>
    /**
     * PrintableRowMapper builds this map on first read. LazyThreadSafetyMode.NONE takes no lock,
     * so the first read must not race between threads. toString, rowAt and indexedRowCount all
     * trigger the build.
     */
    public val rowIndex: Map<Int, IndexedTemplates> by lazy(LazyThreadSafetyMode.NONE, PrintableRowMapper(this))
    /**
     * Holds the name of every NamedValue in every row, nested Choices included. Names are read
     * after the BLOCK renaming, so a BLOCK field that appears before any marker shows up here as
     * "BLOCK_DEFAULT".
     */
    public val cellNames: Set<String>

    /**
     * Takes an array and a required minWidth, which is still raised to at least 24, so passing 10
     * gives 24.
     */
    public constructor(rows: Array<IndexedTemplates>, minWidth: Int) : this(rows.toList(), minWidth)

    /**
     * Locale comes first here. Because the rows are a vararg, every later setting must be passed
     * by name from Kotlin.
     */
    @JvmOverloads
    public constructor(locale: Locale, vararg newRows: IndexedTemplates, minWidth: Int? = null, padChar: Char? = null, dateFormat: Any? = null, timeFormat: Any? = null, displayCurrency: DisplayCurrency? = null) : this(newRows.toList(), minWidth, padChar, locale, dateFormat, timeFormat, displayCurrency)

    /**
     * Works like the locale overload, but the locale is always null.
     */
    @JvmOverloads
    public constructor(vararg newRows: IndexedTemplates, minWidth: Int? = null, padChar: Char? = null, dateFormat: Any? = null, timeFormat: Any? = null, displayCurrency: DisplayCurrency? = null) : this(newRows.toList(), minWidth, padChar, null, dateFormat, timeFormat, displayCurrency)

    init {
        val mappedRows = ArrayList<IndexedTemplates>(rows.size)
        // This block is in force for any rows that come before the first marker, and each such row
        // gets it pushed.
        val defaultBlock = State("DEFAULT")
        // Maps each block to the first equal instance seen, so equal blocks found in later rows
        // resolve to one shared object.
        val allBlocks = mutableMapOf(defaultBlock to defaultBlock)
        var currentBlock = defaultBlock
        val blockNames = LinkedList<NamedValue>()
        for (row in rows) {
            // Removes every State from the row, nested Choices included, and returns the first one
            // in item order, or null if there is none. BLOCK fields are collected into blockNames
            // along the way.
            val block = firstBlock(row, blockNames)
            if (block != null) {
                // put returns the earlier equal instance, or null, in which case the row's own
                // block is used. So if a second equal State appears in a later row, the object met
                // first is reused.
                val suffix = allBlocks.put(block, block) ?: block
                // The block stays in force for the following rows that carry no marker of their
                // own.
                currentBlock = suffix
            }
            // Every row is tagged with the current block, even when it had no marker itself.
            row.pushTemplate(currentBlock)
            if (blockNames.isNotEmpty()) {
                // Under the default block the suffix is "_DEFAULT", which turns "BLOCK" into
                // "BLOCK_DEFAULT".
                val suffix = "_${currentBlock.name}"
                for (template in blockNames) {
                    // A name that already ends with the suffix is skipped, so it does not grow a
                    // second time when the same row objects pass through init again.
                    if (!template.name.endsWith(suffix)) {
                        template.name = template.name + suffix
                    }
                }
                // The list is cleared after each row, so a row's BLOCK fields take only the block
                // of that row.
                blockNames.clear()
            }
            mappedRows += row
        }
        this.rows = mappedRows
        val names = mutableSetOf<String>()
        // This runs after all the renaming, so cellNames sees the suffixed names.
        for (template in allCells()) {
            names += template.name
        }
        this.cellNames = Collections.unmodifiableSet(names)
    }

    /**
     * Reading rowIndex.size here forces the lazy index to be built.
     */
    override fun toString(): String {
        return "${rowIndex.size}=$rows"
    }

    /**
     * A null argument keeps the current value, so copy cannot reset a setting to null. The locale
     * is always kept, and minWidth is coerced again by the constructor.
     */
    public fun copy(minWidth: Int? = null, padChar: Char? = null, dateFormat: Any? = null, timeFormat: Any? = null, displayCurrency: DisplayCurrency? = null): ReceiptTemplate {
        return ReceiptTemplate(rows, minWidth ?: this.minWidth, padChar ?: this.padChar, locale, dateFormat ?: this.dateFormat, timeFormat ?: this.timeFormat, displayCurrency ?: this.displayCurrency)
    }

    /**
     * An equal locale returns this same instance and skips another constructor pass.
     */
    public fun withLocale(locale: Locale?): ReceiptTemplate {
        return if (locale == this.locale) this else ReceiptTemplate(rows, minWidth, padChar, locale, dateFormat, timeFormat, displayCurrency)
    }

    /**
     * Returns null when the index has no entry for that number.
     */
    public fun rowAt(row: Int): IndexedTemplates? {
        return rowIndex[row]
    }

    /**
     * With metaData, the first line starts with "::", then lists the settings through
     * ParamAppender. A "|" is added only if at least one setting was written, followed by
     * "minWidth=" and the width. Without metaData the first line is just the width, for example
     * "28\n". After that, each row with a non-null template is written on its own line.
     */
    public fun toText(metaData: Boolean = true): String? {
        val writer = StringBuilder()
        if (metaData) {
            val hasFields = Ref.BooleanRef()
            val appendField = ParamAppender(hasFields, writer)
            writer.append("::")
            appendField("locale", locale?.toLanguageTag())
            appendField("padChar", padChar)
            appendField("dateFormat", Localiser.patternOf(dateFormat))
            appendField("timeFormat", Localiser.patternOf(timeFormat))
            appendField("displayCurrency", displayCurrency?.style())
            if (hasFields.element) writer.append("|")
            writer.append("minWidth=")
        }
        writer.append(minWidth).append("\n")
        // Records where the row output begins, so the code can tell whether any row wrote text.
        val beforeRows = writer.length
        for (row in rows) {
            // A row whose template is null adds nothing to the output.
            val template = row.template ?: continue
            writer.append(template).append("\n")
        }
        // Returns null when no row produced text, even though the header line was already written.
        return if (writer.length == beforeRows) null else writer.toString()
    }

    /**
     * Encodes the toText result as UTF-8. Any non-null result ends with the newline of its last
     * row, so dropping the final character removes exactly that newline. A null text gives null.
     */
    @Throws(CharacterCodingException::class)
    public fun toBytes(metaData: Boolean = true): ByteArray? {
        // The trailing newline is left out
        return toText(metaData)?.let { it.encodeToByteArray(0, it.length - 1) }
    }

    /**
     * Delegates to data, passing this template.
     */
    public fun render(data: LocalisedFields): List<String> {
        return data.withTemplateMissing(this)
    }

    /**
     * Collects each row's first template when accepts lets it through for the given state. The
     * LinkedHashSet keeps first-seen order and drops repeats, so three rows in the same block add
     * that block only once.
     */
    public fun blocksIn(state: State.Named? = null): Set<State> {
        val result = LinkedHashSet<State>()
        for (row in rows) {
            val template = row.findFirstTemplate().takeIf { accepts(it, state) } ?: continue
            result.add(template)
        }
        return result
    }

    /**
     * Delegates to meta, passing this template.
     */
    public fun renderMeta(meta: LocalisedFields): List<String> {
        return meta.withTemplateUnused(this)
    }

    /**
     * Matches by State equality against each row's first template.
     */
    public fun rowsIn(block: State): List<IndexedTemplates> {
        return rows.filter { it.findFirstTemplate() == block }
    }

    override fun iterator(): Iterator<IndexedTemplates> {
        return rows.iterator()
    }

    /**
     * Walks each row depth-first through its nested Choices. A NamedValue met twice is kept once,
     * at its first position.
     */
    public fun allCells(): Set<NamedValue> {
        val all = LinkedHashSet<NamedValue>()
        for (row in rows) {
            append(row, all)
        }
        return all
    }

    /**
     * NamedValues are added directly and Choices are searched recursively. Any other item is
     * skipped.
     */
    public fun append(t: Choice, all: LinkedHashSet<NamedValue>) {
        for (template in t) {
            when (template) {
                is NamedValue -> all.add(template)
                is Choice -> append(template, all)
                else -> {}
            }
        }
    }

    public fun firstBlock(t: Choice, blockNames: MutableList<NamedValue>): State? {
        var result: State? = null
        // The row's item list must allow removal through its iterator, because State items are
        // deleted during the walk.
        val it = t.items.iterator() as MutableIterator<*>
        while (it.hasNext()) {
            val type =
                when (val item = it.next()) {
                    is State -> {
                        // Every State at every level is removed, but only the first one found is
                        // returned. For items [Choice(A), B], the method returns A and removes
                        // both A and B.
                        it.remove() // Remove blocks from the sequence
                        item
                    }
                    is Choice -> firstBlock(item, blockNames)
                    is NamedValue -> {
                        // BLOCK fields are collected at every nesting level, including those that
                        // come after the first State.
                        if (item.name == "BLOCK") {
                            blockNames += item
                        }
                        continue
                    }
                    else -> continue
                }

            // A later block, whether found directly or returned from a nested Choice, never
            // replaces the first one.
            if (result == null) {
                result = type
            }
        }

        return result
    }

    /**
     * Compares by the block's name text. A row whose first template is null never matches.
     */
    public fun rowsNamed(block: String): List<IndexedTemplates> {
        return rows.filter { it.findFirstTemplate()?.name == block }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ReceiptTemplate) return false
        if (this === other) return true
        // padChar, dateFormat, timeFormat and displayCurrency are not compared. So a copy that
        // changes only the date format is equal to its source, and hashCode follows the same three
        // values.
        return this.minWidth == other.minWidth && this.locale == other.locale && this.rows == other.rows
    }

    override fun hashCode(): Int {
        return Objects.hash(minWidth, locale, rows)
    }

    /**
     * Reading this count forces the lazy row index to be built.
     */
    public val indexedRowCount: Int get() = rowIndex.size

    public companion object {

        @JvmField
        public val blockS: State = patternOf("S")
        @JvmField
        public val blockA: State = patternOf("A")
        @JvmField
        public val blockB: State = patternOf("B")

        /**
         * The match ignores case, so 'a' and 'A' both give blockA. Any character other than S, A
         * or B gives null.
         */
        @JvmStatic
        public fun blockOf(name: Char): State? {
            return when (name.toString().uppercase()) {
                "S" -> blockS
                "A" -> blockA
                "B" -> blockB
                else -> null
            }
        }

        // The template vocabulary of ReceiptTemplateFactory2: header/body/footer are the S, A and B
        // blocks, a label is a field's caption, a value its text.
        public val header: State get() = blockS
        public val body: State get() = blockA
        public val footer: State get() = blockB

        /**
         * Delegates to only, passing the block and the status.
         */
        public fun onStatus(block: State, status: State.Negatable): State = only(block, status)

        /**
         * indexed defaults to true and is passed through to blockSequence unchanged.
         */
        public fun row(block: State, first: Traits, vararg rest: Traits, indexed: Boolean = true): IndexedTemplates = blockSequence(block, first, *rest, indexed = indexed)

        public fun label(name: String, vararg traits: Trait): NamedValue = field(name, *traits)

        /**
         * value maps to optionalField, while label maps to field.
         */
        public fun value(name: String, vararg traits: Trait): NamedValue = optionalField(name, *traits)

        public fun symbol(c: Char): TextValue = character(c)

        public fun glyph(c: Char, trait: Trait, mandatory: Boolean): TextValue = character(c, trait, mandatory)

        public fun pair(first: Traits, second: Traits, vararg traits: Trait): Choice = choice(first, second, *traits)

        public fun triple(first: Traits, second: Traits, third: Traits, vararg traits: Trait): Choice = choice(first, second, third, *traits)

        public fun quintet(first: Traits, second: Traits, third: Traits, fourth: Traits, fifth: Traits, vararg traits: Trait): Choice = choice(first, second, third, fourth, fifth, *traits)

        /**
         * Each preset is built on its first read and then reused, with no locking. narrowTable is
         * derived from defaultTable, so reading narrowTable builds defaultTable as well.
         */
        public val defaultTable: ReceiptTemplate by lazy(LazyThreadSafetyMode.NONE) { ReceiptTemplateFactory2.createTemplate() }
        public val singleTable: ReceiptTemplate by lazy(LazyThreadSafetyMode.NONE) { ReceiptTemplateFactory() }
        public val emptyTable: ReceiptTemplate by lazy(LazyThreadSafetyMode.NONE) { ReceiptTemplateBuilder() }
        public val wideTable: ReceiptTemplate by lazy(LazyThreadSafetyMode.NONE) { CustomReceiptTemplateFactory.createCustomTemplate() }
        public val narrowTable: ReceiptTemplate by lazy(LazyThreadSafetyMode.NONE) { CustomTemplateFactory() }

    }

    /**
     * The constructor is private, so ReceiptTemplate instances come from members of this class, such as the
     * nested factory objects, which may call it. The nullable settings default to null when not
     * passed.
     */
  /**
   * Implementing () -> ReceiptTemplate lets this object be passed anywhere a no-argument supplier of ReceiptTemplate
   * is expected.
   */
  object ReceiptTemplateBuilder : () -> ReceiptTemplate {
    /**
     * Each call builds a new array, so the mutable blocks array is never shared between ReceiptTemplate
     * instances made here. Editing one receipt's lines cannot alter another's.
     */
    override fun invoke(): ReceiptTemplate {
      // Calls the array constructor with minWidth 28, which is above the floor of 24 and so is
      // kept. Rows are listed in S, then A, then B block order, and the blank and separator rows
      // are passed with indexed = false.
      return ReceiptTemplate(arrayOf(
        blockSequence(blockS, optionalField(FieldNames.blockName("S"), LargeStyle, UppercaseRule)),  // name
        blockSequence(blockS, optionalField("STORE_NAME", OptionalTrait)),
        blockSequence(blockS, optionalField("STORE_ADDRESS", OptionalTrait)),
        blockSequence(blockS, choice(optionalField("STORE_ZIP"), character(' '), optionalField("STORE_CITY"), OptionalTrait)),
        blockSequence(blockS, choice(field("STORE_PHONE"), character(' '), optionalField("STORE_PHONE"), OptionalTrait)),
        blockSequence(blockS, choice(field("STORE_BRN"), character(' '), optionalField("STORE_BRN"), OptionalTrait)),
        blockSequence(blockS, character(' '), indexed = false),  //  blank line
        blockSequence(blockS, optionalField("SEPARATOR", DefaultCriterion("-"), FillFormat), indexed = false),  // separator
        blockSequence(blockS, character(' '), indexed = false),  //  blank line
        blockSequence(blockA, optionalField("DATE"), character(' '), optionalField("TIME", RightCriterion)),
        blockSequence(blockA, choice(optionalField("TYPE"), character(' '), optionalField("AMOUNT", RightCriterion), ExcludeCriterion("\\d", CompositeCondition.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"), OptionalTrait)),  // with amount
        blockSequence(blockA, choice(optionalField("TYPE"), character(' '), optionalField("AMOUNT_SUBTOTAL", RightCriterion), IncludeRule("\\d", CompositeCondition.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"), OptionalTrait)),  // with surcharge or extra amount
        blockSequence(blockA, choice(field("AMOUNT_SURCHARGE"), character(' '), optionalField("AMOUNT_SURCHARGE", RightCriterion), IncludeRule("\\d", "AMOUNT_SURCHARGE"), OptionalTrait)),  // with surcharge amount
        blockSequence(blockA, choice(field("AMOUNT_EXTRA"), character(' '), optionalField("AMOUNT_EXTRA", RightCriterion), IncludeRule("\\d", "AMOUNT_EXTRA"), OptionalTrait)),  // with extra amount
        blockSequence(blockA, choice(field("AMOUNT"), character(' '), optionalField("AMOUNT", RightCriterion), IncludeRule("\\d", CompositeCondition.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"), OptionalTrait)),
        blockSequence(blockA, optionalField("CARD_NAME", ExcludeCriterion("this", "CARD_SCHEME"), OptionalTrait)),
        blockSequence(blockA, optionalField("CARD_SCHEME")),
        blockSequence(blockA, optionalField("PARTIAL_PAN"), choice(character('-'), optionalField("PSN", IncludeRule("[^0]")), OptionalTrait)),
        blockSequence(blockA, field("TERM"), character(':'), choice(optionalField("TERM"), choice(character('-'), optionalField("STAN", PadStart('0', 6), IncludeRule("[^0]")), OptionalTrait), RightCriterion)),
        blockSequence(blockA, optionalField("AI")),
        blockSequence(blockA, optionalField("AMN", OptionalTrait)),
        blockSequence(blockA, optionalField("TCC"), choice(text("BAX:"), optionalField("MN", PadStart('0', 10)), RightCriterion)),
        blockSequence(blockA, character(' '), indexed = false),  //  blank line
        blockSequence(blockA, optionalField("SEPARATOR", DefaultCriterion("-"), FillFormat), indexed = false),  // separator
        blockSequence(blockA, character(' '), indexed = false),  //  blank line
        blockSequence(blockB, choice(field("ATC"), character(':'), optionalField("ATC", IncludeRule("[^0]"), PadStart('0', 5)), OptionalTrait), choice(character(' '), field("AED"), character(':'), optionalField("AED", IncludeRule("[^0]")), RightCriterion)),
        blockSequence(blockB, field("AID"), character(':'), optionalField("AID", UppercaseRule, RightCriterion)),
        blockSequence(blockB, choice(field("ATERM"), character(':'), optionalField("ATERM", UppercaseRule, RightCriterion), OptionalTrait)),
        blockSequence(blockB, choice(field("ARC"), character(':'), optionalField("ARC", IncludeRule("[^0]"))), character(' '), choice(field("AC"), character(':'), optionalField("AC"), RightCriterion)),
        blockSequence(blockB, field("AUTH_CODE"), character(':'), optionalField("AUTH_CODE", RightCriterion)),
        blockSequence(blockB, field("STAN"), character(':'), optionalField("STAN", PadStart('0', 6)), character(' '), optionalField("AUTH_RESULT", RightCriterion)),
        blockSequence(blockB, character(' '), indexed = false),  //  blank line
        blockSequence(blockB, optionalField("SEPARATOR", DefaultCriterion("-"), FillFormat), indexed = false),  // separator
        blockSequence(blockB, optionalField("CONTACTLESS_USED", Centre, UppercaseRule, OptionalTrait)),  // contactless transaction
        blockSequence(blockB, optionalField("CVM_USED", Centre, UppercaseRule, OptionalTrait)),  // CVM used
        blockSequence(blockB, optionalField(FieldNames.blockName("B"), Centre, UppercaseRule, OptionalTrait)),  // name
        blockSequence(blockB, optionalField("SEPARATOR", DefaultCriterion("-"), FillFormat), indexed = false)  // separator
      ), 28)
    }
  }

  /**
   * Supplies defaultTable with only its date and time formats replaced. The rows, locale, width,
   * padding and currency come from defaultTable through copy.
   */
  object CustomTemplateFactory : () -> ReceiptTemplate {
    override fun invoke(): ReceiptTemplate {
      // Each call creates a new template, but it uses the same row objects as defaultTable, and
      // the constructor pass runs over those rows again.
      return ReceiptTemplate.defaultTable.copy(dateFormat = "custom-short:d=Y;s=.", timeFormat = "custom:d=H!S")
    }
  }
}
