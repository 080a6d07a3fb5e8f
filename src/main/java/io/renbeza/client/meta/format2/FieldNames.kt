/*
 * Holds the string constants that name receipt fields and gathers them into one ordered set for
 * membership tests and iteration. The object itself iterates and prints as that set, so callers
 * can loop over FieldNames directly. Block names are built separately by putting "BLOCK_" in front
 * of a State name, a character or a string. These composed names are not in the set, so isField
 * rejects them but accepts the plain BLOCK constant.
 */
package io.renbeza.client.meta.format2

import io.renbeza.client.meta.receipt.State

object FieldNames : Iterable<String> {

    const val MONETARY_VALUE = "MONETARY_VALUE"
    const val MONETARY_VALUE_SUBTOTAL = "MONETARY_VALUE_SUBTOTAL"
    const val MONETARY_VALUE_EXTRA = "MONETARY_VALUE_EXTRA"
    const val MONETARY_VALUE_SURCHARGE = "MONETARY_VALUE_SURCHARGE"

    const val CURRENCY = "CURRENCY"

    const val CARD_NAME = "CARD_NAME"
    const val PSN = "PSN"
    const val CARD_SCHEME = "CARD_SCHEME"
    const val CVM_USED = "CVM_USED"
    const val CONTACTLESS_USED = "CONTACTLESS_USED"
    const val PARTIAL_PAN = "PARTIAL_PAN"

    const val PROCESSOR = "PROCESSOR"
    const val TERM = "TERM"
    const val STAN = "STAN"

    const val AI = "AI"
    const val AMN = "AMN"
    const val TCC = "TCC"
    const val MN = "MN"
    const val ATC = "ATC"
    const val AED = "AED"
    const val AID = "AID"
    const val ATERM = "ATERM"
    const val ARC = "ARC"
    const val AC = "AC"
    const val AUTH_CODE = "AUTH_CODE"
    const val AUTH_RESULT = "AUTH_RESULT"

    const val SEPARATOR = "SEPARATOR"
    const val BLOCK = "BLOCK"

    const val STORE_NAME = "STORE_NAME"
    const val STORE_ADDRESS = "STORE_ADDRESS"
    const val STORE_ZIP = "STORE_ZIP"
    const val STORE_CITY = "STORE_CITY"
    const val STORE_COUNTRY = "STORE_COUNTRY"
    const val STORE_PHONE = "STORE_PHONE"
    const val STORE_BRN = "STORE_BRN"

    const val DATE = "DATE"
    const val TIME = "TIME"
    const val TYPE = "TYPE"
    const val AMOUNT = "AMOUNT"
    const val AMOUNT_SUBTOTAL = "AMOUNT_SUBTOTAL"

    const val AMOUNT_EXTRA = "AMOUNT_EXTRA"
    const val AMOUNT_SURCHARGE = "AMOUNT_SURCHARGE"

    @JvmField
    val ALL_FIELDS: Set<String> = linkedSetOf(
        AC,
        AED,
        AI,
        AID,
        AMN,
        AMOUNT,
        AMOUNT_EXTRA,
        AMOUNT_SUBTOTAL,
        AMOUNT_SURCHARGE,
        ARC,
        ATC,
        ATERM,
        AUTH_RESULT,
        AUTH_CODE,
        BLOCK,
        CARD_NAME,
        CARD_SCHEME,
        CONTACTLESS_USED,
        CURRENCY,
        CVM_USED,
        DATE,
        PARTIAL_PAN,
        MN,
        MONETARY_VALUE,
        MONETARY_VALUE_EXTRA,
        MONETARY_VALUE_SUBTOTAL,
        MONETARY_VALUE_SURCHARGE,
        PROCESSOR,
        PSN,
        SEPARATOR,
        STAN,
        STORE_ADDRESS,
        STORE_BRN,
        STORE_CITY,
        STORE_COUNTRY,
        STORE_NAME,
        STORE_PHONE,
        STORE_ZIP,
        TCC,
        TERM,
        TIME,
        TYPE)

    @JvmStatic fun blockNameFor(block: State): String = blockName(block.name)

    @JvmStatic fun blockNameForChar(block: Char): String = blockName(block.toString())

    /**
     * Every block helper ends here: 'A' passed to blockNameForChar, or a State whose name is "A",
     * yields "BLOCK_A".
     */
    @JvmStatic fun blockName(block: String): String = "BLOCK_" + block.toString()

    /**
     * Exact, case-sensitive lookup in ALL_FIELDS, so "date" or a composed name like "BLOCK_A"
     * returns false.
     */
    @JvmStatic fun isField(field: String): Boolean = ALL_FIELDS.contains(field)

    override fun iterator(): Iterator<String> = ALL_FIELDS.iterator()

    override fun toString(): String = ALL_FIELDS.toString()

}
