/*
 * Builds one fixed receipt layout as a list of rows split into header, body and footer sections,
 * with minWidth set to 28. Each row is assembled from label, value, symbol, text or glyph parts,
 * often grouped through pair, triple or quintet. Several fields appear in more than one row, and
 * each copy is guarded by an IncludeRule or ExcludeCriterion on the PROCESSOR key, so the copies
 * of one field are divided by processor name pattern. Blank and separator rows are passed indexed
 * = false, the flag PrintableRowMapper tests before it numbers rows. The object keeps no state, so
 * invoke and createTemplate can be called in any order.
 */
package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.TransactionStatus

/**
 * Stateless factory; as a () -> ReceiptTemplate it can be passed wherever a template supplier function is
 * expected.
 */
internal object ReceiptTemplateFactory2 : () -> ReceiptTemplate {

    /**
     * Lets the object act as a plain supplier function; it adds nothing to createTemplate, so both
     * entry points yield equivalent templates.
     */
    override fun invoke(): ReceiptTemplate {
        // Each call builds a new ReceiptTemplate, so callers never share one template instance.
        return createTemplate()
    }

    /**
     * The per-processor rows follow a pattern of named cases plus one catch-all. PARTIAL_PAN has
     * two rows that each include a single processor name and a third that excludes exactly those
     * two names joined by a pipe. ATERM repeats this with three included names and one row
     * excluding all three. The TCC and MN group includes two names together in one row, one name
     * for TCC alone, one more name for MN alone, and excludes all four in the last row. Adding a
     * processor-specific row therefore means adding its name to the matching exclusion pattern
     * too, or the catch-all row's pattern stops being the complement of the included names.
     */
    fun createTemplate(): ReceiptTemplate {
        // with(ReceiptTemplate) makes the companion the receiver, so row, value, label, symbol and header
        // resolve without qualification.
        return with(ReceiptTemplate) {
            // The amount rows divide on AMOUNT_SURCHARGE and AMOUNT_EXTRA using the same \\d
            // pattern with CompositeCondition.Kind.OR. The first amount row carries the
            // ExcludeCriterion form, while the AMOUNT_SUBTOTAL row and the final labelled AMOUNT
            // row carry the IncludeRule form, and surcharge and extra each have their own
            // single-key IncludeRule. STAN likewise has an ExcludeCriterion row and an IncludeRule
            // row on the same processor name. Zero padding uses width 6 for STAN and width 10 for
            // MN. One footer row is wrapped in onStatus(footer, TransactionStatus.COMPLETED)
            // rather than plain footer.
            ReceiptTemplate(listOf(
                row(header, value("STORE_NAME", OptionalTrait)),
                row(header, value("STORE_ADDRESS", OptionalTrait)),
                row(header, triple(value("STORE_ZIP"), symbol(' '), value("STORE_CITY"), OptionalTrait)),
                row(header, triple(label("STORE_PHONE"), symbol(' '), value("STORE_PHONE"), OptionalTrait)),
                row(header, triple(label("STORE_BRN"), symbol(' '), value("STORE_BRN"), OptionalTrait)),
                row(header, symbol(' '), indexed = false),
                row(header, value("SEPARATOR", DefaultCriterion("-"), VarRule("SEP"), FillFormat), indexed = false),
                row(header, value("BLOCK", Centre, UppercaseRule, IncludeRule(
                    "LAVEGO",
                    "PROCESSOR"
                ), OptionalTrait)),
                row(
                    header, value("SEP", FillFormat, IncludeRule(
                        "LAVEGO", "PROCESSOR"
                    ), OptionalTrait), indexed = false
                ),
                row(header, symbol(' '), indexed = false),
                row(
                    body,
                    value("DATE"), symbol(' '), value("TIME", RightCriterion)
                ),
                row(
                    body,
                    triple(
                        value("TYPE"), symbol(' '), value("AMOUNT", RightCriterion),
                        ExcludeCriterion("\\d", CompositeCondition.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"), OptionalTrait
                    )
                ),
                row(
                    body,
                    triple(
                        value("TYPE"), symbol(' '), value("AMOUNT_SUBTOTAL", RightCriterion),
                        IncludeRule("\\d", CompositeCondition.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"), OptionalTrait
                    )
                ),
                row(
                    body,
                    triple(
                        label("AMOUNT_SURCHARGE"), symbol(' '), value("AMOUNT_SURCHARGE", RightCriterion),
                        IncludeRule("\\d", "AMOUNT_SURCHARGE"), OptionalTrait
                    )
                ),
                row(
                    body,
                    triple(
                        label("AMOUNT_EXTRA"), symbol(' '), value("AMOUNT_EXTRA", RightCriterion),
                        IncludeRule("\\d", "AMOUNT_EXTRA"), OptionalTrait
                    )
                ),
                row(
                    body,
                    triple(
                        label("AMOUNT"), symbol(' '), value("AMOUNT", RightCriterion),
                        IncludeRule("\\d", CompositeCondition.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"), OptionalTrait
                    )
                ),
                row(body, symbol(' '), indexed = false),
                row(
                    body,
                    pair(
                        value("CARD_NAME"),
                        triple(label("PSN"), symbol(':'), value("PSN", IncludeRule("[^0]")), OptionalTrait, RightCriterion),
                        IncludeRule("\\w", "CARD_NAME")
                    )
                ),
                row(body, value("CARD_SCHEME", ExcludeCriterion("LAVEGO", "PROCESSOR"), OptionalTrait)),
                row(body, value("PARTIAL_PAN", PadEndRule(4), IncludeRule("WORLDPAY", "PROCESSOR"), OptionalTrait)),
                row(
                    body, value(
                        "PARTIAL_PAN",
                        PadEndRule('#', 4), SplitFormat(' ', 4), IncludeRule("LAVEGO", "PROCESSOR"), OptionalTrait
                    )
                ),
                row(
                    body, value(
                        "PARTIAL_PAN",
                        ExcludeCriterion(
                            "WORLDPAY|LAVEGO",
                            "PROCESSOR"
                        ), OptionalTrait
                    )
                ),
                row(
                    body,
                    label("TERM"), symbol(':'),
                    pair(
                        value("TERM"),
                        pair(symbol('-'), value("STAN", PadStart('0', 6), IncludeRule("[^0]"))),
                        RightCriterion
                    )
                ),
                row(body, value("AI")),
                row(body, value("AMN", OptionalTrait)),
                row(
                    body,
                    pair(
                        value("TCC", DefaultCriterion(" ")),
                        triple(label("MN"), symbol(':'), value("MN", PadEndRule(4), PadStart(10)), RightCriterion),
                        IncludeRule("ELAVON|WORLDPAY", "PROCESSOR"), OptionalTrait
                    )
                ),
                row(
                    body, value("TCC", OptionalTrait, IncludeRule("JPMCHASE", "PROCESSOR"))
                ),
                row(
                    body,
                    triple(
                        label("MN"), symbol(':'), value("MN", PadStart('0', 10), RightCriterion),
                        IncludeRule("LAVEGO", "PROCESSOR"), OptionalTrait
                    )
                ),
                row(
                    body,
                    pair(
                        value("TCC", DefaultCriterion(" ")),
                        triple(label("MN"), symbol(':'), value("MN", PadStart('0', 10)), RightCriterion),
                        ExcludeCriterion("ELAVON|WORLDPAY|JPMCHASE|LAVEGO", "PROCESSOR"), OptionalTrait
                    )
                ),
                row(body, symbol(' '), indexed = false),
                row(body, value("SEP", FillFormat), indexed = false),
                row(body, symbol(' '), indexed = false),
                row(footer, label("AID"), symbol(':'), value("AID", UppercaseRule, RightCriterion)),
                row(
                    footer,
                    pair(
                        text("TID: "), value("ATERM", PadEndRule(4), UppercaseRule, RightCriterion),
                        IncludeRule("WORLDPAY", "PROCESSOR"), OptionalTrait
                    )
                ),
                row(
                    footer,
                    triple(
                        label("ATERM"), text(": "), value("ATERM", PadEndRule(4), UppercaseRule, RightCriterion),
                        IncludeRule("ELAVON", "PROCESSOR"), OptionalTrait
                    )
                ),
                row(
                    footer,
                    pair(
                        text("T-ID: "), value("ATERM", UppercaseRule, RightCriterion),
                        IncludeRule("LAVEGO", "PROCESSOR"), OptionalTrait
                    )
                ),
                row(
                    footer,
                    triple(
                        label("ATERM"), text(": "), value("ATERM", UppercaseRule, RightCriterion),
                        ExcludeCriterion("ELAVON|WORLDPAY|LAVEGO", "PROCESSOR"), OptionalTrait
                    )
                ),
                row(
                    footer,
                    triple(
                        label("ARC"), symbol(':'), value("ARC", IncludeRule("[^0]")),
                        IncludeRule("[^0]", "ARC"), OptionalTrait
                    ),
                    glyph(' ', OptionalTrait, false),
                    triple(
                        label("AC"), symbol(':'), value("AC"),
                        RightCriterion, IncludeRule("[\\w\\d]+", "AC"), OptionalTrait
                    )
                ),
                row(footer, label("AUTH_CODE"), symbol(':'), value("AUTH_CODE", RightCriterion)),
                row(
                    footer,
                    quintet(
                        label("STAN"), symbol(':'), value("STAN", PadStart('0', 6)), symbol(' '),
                        value("AUTH_RESULT", RightCriterion),
                        ExcludeCriterion("LAVEGO", "PROCESSOR"), OptionalTrait
                    )
                ),
                row(
                    footer,
                    pair(
                        text("TA-Nr:"), value("STAN", PadStart('0', 6), RightCriterion),
                        IncludeRule("LAVEGO", "PROCESSOR"), OptionalTrait
                    )
                ),
                row(footer, symbol(' '), indexed = false),
                row(
                    onStatus(footer, TransactionStatus.COMPLETED),
                    value("AUTH_RESULT", OptionalTrait, Centre, IncludeRule("LAVEGO", "PROCESSOR"))
                ),
                row(footer, value("SEP", FillFormat), indexed = false),
                row(footer, value("CONTACTLESS_USED", OptionalTrait, Centre, UppercaseRule)),
                row(footer, value("CVM_USED", OptionalTrait, Centre, UppercaseRule)),
                row(footer, value("BLOCK", OptionalTrait, Centre, UppercaseRule)),
                row(footer, value("SEP", FillFormat), indexed = false)
            ), minWidth = 28)
        }
    }

}
