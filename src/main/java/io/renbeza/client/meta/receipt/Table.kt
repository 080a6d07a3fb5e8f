package io.renbeza.client.meta.receipt

/**
 * The template vocabulary of ReceiptTemplateFactory: blocks S, A and B, a Field is a value, a Label
 * its caption, Any a choice of items; invoking it builds the ReceiptTemplate.
 */
internal object Table {
    val S: State get() = ReceiptTemplate.blockS
    val A: State get() = ReceiptTemplate.blockA
    val B: State get() = ReceiptTemplate.blockB

    fun block(block: State, vararg items: Traits, skipIfEmpty: Boolean = true): IndexedTemplates = IndexedTemplates(skipIfEmpty, listOf(block) + items)

    fun Field(name: String, vararg traits: Trait): NamedValue = optionalField(name, *traits)

    fun Label(name: String, vararg traits: Trait): NamedValue = field(name, *traits)

    fun Character(c: Char): TextValue = character(c)

    fun Text(text: String): TextValue = text(text)

    fun Any(vararg items: Traits, traits: Array<Trait> = emptyArray()): Choice = Choice(items.toList(), *traits)

    operator fun invoke(states: Array<IndexedTemplates>, width: Int): ReceiptTemplate = ReceiptTemplate(states, width)
}
