/*
 * A "var" trait holding a text value that is checked on construction.
 */
package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.FieldNames

class VarRule(value: String) : Trait("var", 900), Valued {

    val text = value

    /**
     * The text must be non-blank and must not be a field name from FieldNames. A failed check's
     * message lists every field.
     */
    init {
        require(text.isNotBlank()) { name }
        require(!FieldNames.isField(text)) { "$name: $text in ${FieldNames.ALL_FIELDS}" }
    }

    override val value: Any get() = text

    override fun toString() = super.toString() + "=" + text

}
