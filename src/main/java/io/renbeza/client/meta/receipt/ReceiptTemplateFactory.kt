/*
 * Defines the default receipt template and a factory that returns it. Calling the singleton runs
 * the private top-level lambda, which builds one Table from an ordered array of block rows and a
 * width. The rows fall into three runs, keyed by S, A and B in that order. The S and A runs each
 * end with a space row, a SEPARATOR row and another space row. The B run ends with a space row and
 * a SEPARATOR row. Nothing is shared between calls except the lambda itself.
 */
package io.renbeza.client.meta.receipt

/**
 * Builds the default receipt layout: store rows, transaction rows and terminal/card data rows, 24 columns wide.
 */
internal object ReceiptTemplateFactory : () -> ReceiptTemplate {

    /**
     * The object implements the function type () -> ReceiptTemplate, so it can be called as
     * ReceiptTemplateFactory() or passed wherever such a function is expected. Each call runs the
     * stored lambda again, so the Table expression is evaluated anew every time rather than handed
     * back from a cache.
     */
    override fun invoke(): ReceiptTemplate =
        createTemplate()

}

/**
 * A private top-level property, so only this file can reach it. It is set once when the file's
 * class initialises, and the factory's invoke is its only caller here. with(Table) makes Table the
 * receiver, so unqualified names below such as block, Field, Label, Any and the S, A and B keys
 * can resolve against Table's companion members. The lambda's result must be assignable to
 * ReceiptTemplate, because invoke returns it directly.
 */
private val createTemplate = {

    with(Table) {

        // The states array keeps the order in which the blocks are listed, so moving a block moves
        // its position in the array passed to Table. Every space and SEPARATOR row sets
        // skipIfEmpty = false; all other rows leave that argument at its default. Several
        // conditions come in mirrored pairs with identical arguments. The TYPE/AMOUNT row uses
        // ExcludeCriterion("\\d", OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"), while the subtotal and
        // labelled AMOUNT rows use IncludeRule with the same arguments. Likewise, the
        // CONTACTLESS_USED inside the scheme group takes ExcludeCriterion("F", "TCC"), and the
        // trailing one takes IncludeRule("F", "TCC"). Editing one side of a pair without the other
        // breaks that symmetry. STAN appears twice with PadStart('0', 6): in the TERM row it also
        // carries IncludeRule("[^0]"), and in the B row it does not.
        Table(

            states = arrayOf(

                block(
                    S,
                    Field("STORE_NAME", OptionalTrait),
                ),

                block(
                    S,
                    Field("STORE_ADDRESS", OptionalTrait),
                ),

                block(
                    S,
                    Any(
                        Field("STORE_ZIP"),
                        Character(' '),
                        Field("STORE_CITY"),
                        traits = arrayOf(OptionalTrait),
                    ),
                ),

                block(
                    S,
                    Any(
                        Label("STORE_PHONE"),
                        Character(' '),
                        Field("STORE_PHONE"),
                        traits = arrayOf(OptionalTrait),
                    ),
                ),

                block(
                    S,
                    Any(
                        Label("STORE_BRN"),
                        Character(' '),
                        Field("STORE_BRN"),
                        traits = arrayOf(OptionalTrait),
                    ),
                ),

                block(
                    S,
                    Character(' '),
                    skipIfEmpty = false,
                ),

                block(
                    S,
                    Field("SEPARATOR", DefaultCriterion("-"), FillFormat),
                    skipIfEmpty = false,
                ),

                block(
                    S,
                    Character(' '),
                    skipIfEmpty = false,
                ),

                block(
                    A,
                    Field("DATE"),
                    Character(' '),
                    Field("TIME", RightCriterion),
                ),

                block(
                    A,
                    Any(
                        Field("TYPE"),
                        Character(' '),
                        Field("AMOUNT", RightCriterion),
                        traits = arrayOf(
                            ExcludeCriterion("\\d", CompositeCondition.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"),
                            OptionalTrait,
                        ),
                    ),
                ),

                block(
                    A,
                    Any(
                        Field("TYPE"),
                        Character(' '),
                        Field("AMOUNT_SUBTOTAL", RightCriterion),
                        traits = arrayOf(
                            IncludeRule("\\d", CompositeCondition.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"),
                            OptionalTrait,
                        ),
                    ),
                ),

                block(
                    A,
                    Any(
                        Label("AMOUNT_SURCHARGE"),
                        Character(' '),
                        Field("AMOUNT_SURCHARGE", RightCriterion),
                        traits = arrayOf(
                            IncludeRule("\\d", "AMOUNT_SURCHARGE"),
                            OptionalTrait,
                        ),
                    ),
                ),

                block(
                    A,
                    Any(
                        Label("AMOUNT_EXTRA"),
                        Character(' '),
                        Field("AMOUNT_EXTRA", RightCriterion),
                        traits = arrayOf(
                            IncludeRule("\\d", "AMOUNT_EXTRA"),
                            OptionalTrait,
                        ),
                    ),
                ),

                block(
                    A,
                    Any(
                        Label("AMOUNT"),
                        Character(' '),
                        Field("AMOUNT", RightCriterion),
                        traits = arrayOf(
                            IncludeRule("\\d", CompositeCondition.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"),
                            OptionalTrait,
                        ),
                    ),
                ),

                block(
                    A,
                    Field("CVM_USED", OptionalTrait),
                ),

                block(
                    A,
                    Field("CARD_NAME"),
                    Any(
                        Label("PSN"),
                        Character(':'),
                        Field("PSN", IncludeRule("[^0]")),
                        traits = arrayOf(
                            OptionalTrait,
                            RightCriterion,
                        ),
                    ),
                ),

                block(
                    A,
                    Any(
                        Field("CARD_SCHEME"),
                        Character(' '),
                        Field("CONTACTLESS_USED", ExcludeCriterion("F", "TCC"), OptionalTrait),
                        traits = arrayOf(
                            OptionalTrait,
                        ),
                    ),
                    Field("CONTACTLESS_USED", IncludeRule("F", "TCC"), OptionalTrait),
                ),

                block(
                    A,
                    Field("PARTIAL_PAN"),
                ),

                block(
                    A,
                    Label("TERM"),
                    Character(':'),
                    Any(
                        Field("TERM"),
                        Any(
                            Character('-'),
                            Field("STAN", PadStart('0', 6), IncludeRule("[^0]")),
                            traits = arrayOf(),
                        ),
                        traits = arrayOf(
                            RightCriterion
                        ),
                    ),
                ),

                block(
                    A,
                    Field("AI"),
                ),

                block(
                    A,
                    Field("AMN", OptionalTrait),
                ),

                block(
                    A,
                    Field("TCC"),
                    Any(
                        Label("MN"),
                        Character(':'),
                        Field("MN", PadStart('0', 10)),
                        traits = arrayOf(
                            RightCriterion
                        ),
                    ),
                ),

                block(
                    A,
                    Character(' '),
                    skipIfEmpty = false,
                ),

                block(
                    A,
                    Field("SEPARATOR", DefaultCriterion("-"), FillFormat),
                    skipIfEmpty = false,
                ),

                block(
                    A,
                    Character(' '),
                    skipIfEmpty = false,
                ),

                block(
                    B,
                    Any(
                        Label("ATC"),
                        Character(':'),
                        Field("ATC", IncludeRule("[^0]"), PadStart('0', 5)),
                        traits = arrayOf(
                            OptionalTrait,
                        ),
                    ),
                    Any(
                        Character(' '),
                        Label("AED"),
                        Character(':'),
                        Field("AED", IncludeRule("[^0]")),
                        traits = arrayOf(
                            RightCriterion,
                        ),
                    ),
                ),

                block(
                    B,
                    Label("AID"),
                    Character(':'),
                    Field("AID", UppercaseRule, RightCriterion),
                ),

                block(
                    B,
                    Any(
                        Text("SVPA: "),
                        Field("ATERM", UppercaseRule, RightCriterion),
                        traits = arrayOf(
                            OptionalTrait,
                        ),
                    ),
                ),

                block(
                    B,
                    Any(
                        Label("ARC"),
                        Character(':'),
                        Field("ARC", IncludeRule("[^0]")),
                        traits = arrayOf(),
                    ),
                    Character(' '),
                    Any(
                        Label("AC"),
                        Character(':'),
                        Field("AC"),
                        traits = arrayOf(
                            RightCriterion,
                        ),
                    ),
                ),

                block(
                    B,
                    Label("AUTH_CODE"),
                    Character(':'),
                    Field("AUTH_CODE", RightCriterion),
                ),

                block(
                    B,
                    Label("STAN"),
                    Character(':'),
                    Field("STAN", PadStart('0', 6)),
                    Character(' '),
                    Field("AUTH_RESULT", RightCriterion),
                ),

                block(
                    B,
                    Character(' '),
                    skipIfEmpty = false,
                ),

                block(
                    B,
                    Field("SEPARATOR", DefaultCriterion("-"), FillFormat),
                    skipIfEmpty = false,
                ),
            ),

            width = 24,
        )
    }

}
