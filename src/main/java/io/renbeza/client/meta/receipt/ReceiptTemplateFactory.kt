package io.renbeza.client.meta.receipt

/**
 * Builds the default receipt layout: store rows, transaction rows and terminal/card data rows, 24 columns wide.
 */
internal object ReceiptTemplateFactory : () -> Table {

    /**
     * The object implements () -> Table, so it can be passed wherever a table supplier is
     * expected. Each invoke() call builds a new Table through createTemplate.
     */
    override fun invoke(): Table =
        createTemplate()

}

/**
 * A lambda rather than a stored Table, so every call evaluates the Table(...) constructor again
 * and returns a new instance.
 */
private val createTemplate = {

    with(Table) {

        Table(

            states = arrayOf(

                block(
                    S,
                    Field("STORE_NAME", Trait.OPTIONAL),
                ),

                block(
                    S,
                    Field("STORE_ADDRESS", Trait.OPTIONAL),
                ),

                block(
                    S,
                    Any(
                        Field("STORE_ZIP"),
                        Character(' '),
                        Field("STORE_CITY"),
                        traits = arrayOf(Trait.OPTIONAL),
                    ),
                ),

                block(
                    S,
                    Any(
                        Label("STORE_PHONE"),
                        Character(' '),
                        Field("STORE_PHONE"),
                        traits = arrayOf(Trait.OPTIONAL),
                    ),
                ),

                block(
                    S,
                    Any(
                        Label("STORE_BRN"),
                        Character(' '),
                        Field("STORE_BRN"),
                        traits = arrayOf(Trait.OPTIONAL),
                    ),
                ),

                block(
                    S,
                    Character(' '),
                    skipIfEmpty = false,
                ),

                block(
                    S,
                    Field("SEPARATOR", DefaultCriterion("-"), Format.FILL),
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
                    Field("TIME", Justification.RIGHT),
                ),

                block(
                    A,
                    Any(
                        Field("TYPE"),
                        Character(' '),
                        Field("AMOUNT", Justification.RIGHT),
                        traits = arrayOf(
                            ExcludeCriterion("\\d", Matcher.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"),
                            Trait.OPTIONAL,
                        ),
                    ),
                ),

                block(
                    A,
                    Any(
                        Field("TYPE"),
                        Character(' '),
                        Field("AMOUNT_SUBTOTAL", Justification.RIGHT),
                        traits = arrayOf(
                            IncludeCriterion("\\d", Matcher.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"),
                            Trait.OPTIONAL,
                        ),
                    ),
                ),

                block(
                    A,
                    Any(
                        Label("AMOUNT_SURCHARGE"),
                        Character(' '),
                        Field("AMOUNT_SURCHARGE", Justification.RIGHT),
                        traits = arrayOf(
                            IncludeCriterion("\\d", "AMOUNT_SURCHARGE"),
                            Trait.OPTIONAL,
                        ),
                    ),
                ),

                block(
                    A,
                    Any(
                        Label("AMOUNT_EXTRA"),
                        Character(' '),
                        Field("AMOUNT_EXTRA", Justification.RIGHT),
                        traits = arrayOf(
                            IncludeCriterion("\\d", "AMOUNT_EXTRA"),
                            Trait.OPTIONAL,
                        ),
                    ),
                ),

                block(
                    A,
                    Any(
                        Label("AMOUNT"),
                        Character(' '),
                        Field("AMOUNT", Justification.RIGHT),
                        traits = arrayOf(
                            IncludeCriterion("\\d", Matcher.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"),
                            Trait.OPTIONAL,
                        ),
                    ),
                ),

                block(
                    A,
                    Field("CVM_USED", Trait.OPTIONAL),
                ),

                block(
                    A,
                    Field("CARD_NAME"),
                    Any(
                        Label("PSN"),
                        Character(':'),
                        Field("PSN", IncludeCriterion("[^0]")),
                        traits = arrayOf(
                            Trait.OPTIONAL,
                            Justification.RIGHT,
                        ),
                    ),
                ),

                block(
                    A,
                    Any(
                        Field("CARD_SCHEME"),
                        Character(' '),
                        Field("CONTACTLESS_USED", ExcludeCriterion("F", "TCC"), Trait.OPTIONAL),
                        traits = arrayOf(
                            Trait.OPTIONAL,
                        ),
                    ),
                    Field("CONTACTLESS_USED", IncludeCriterion("F", "TCC"), Trait.OPTIONAL),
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
                            Field("STAN", PadStart('0', 6), IncludeCriterion("[^0]")),
                            traits = arrayOf(),
                        ),
                        traits = arrayOf(
                            Justification.RIGHT
                        ),
                    ),
                ),

                block(
                    A,
                    Field("AI"),
                ),

                block(
                    A,
                    Field("AMN", Trait.OPTIONAL),
                ),

                block(
                    A,
                    Field("TCC"),
                    Any(
                        Label("MN"),
                        Character(':'),
                        Field("MN", PadStart('0', 10)),
                        traits = arrayOf(
                            Justification.RIGHT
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
                    Field("SEPARATOR", DefaultCriterion("-"), Format.FILL),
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
                        Field("ATC", IncludeCriterion("[^0]"), PadStart('0', 5)),
                        traits = arrayOf(
                            Trait.OPTIONAL,
                        ),
                    ),
                    Any(
                        Character(' '),
                        Label("AED"),
                        Character(':'),
                        Field("AED", IncludeCriterion("[^0]")),
                        traits = arrayOf(
                            Justification.RIGHT,
                        ),
                    ),
                ),

                block(
                    B,
                    Label("AID"),
                    Character(':'),
                    Field("AID", Format.UPPERCASE, Justification.RIGHT),
                ),

                block(
                    B,
                    Any(
                        Text("SVPA: "),
                        Field("ATERM", Format.UPPERCASE, Justification.RIGHT),
                        traits = arrayOf(
                            Trait.OPTIONAL,
                        ),
                    ),
                ),

                block(
                    B,
                    Any(
                        Label("ARC"),
                        Character(':'),
                        Field("ARC", IncludeCriterion("[^0]")),
                        traits = arrayOf(),
                    ),
                    Character(' '),
                    Any(
                        Label("AC"),
                        Character(':'),
                        Field("AC"),
                        traits = arrayOf(
                            Justification.RIGHT,
                        ),
                    ),
                ),

                block(
                    B,
                    Label("AUTH_CODE"),
                    Character(':'),
                    Field("AUTH_CODE", Justification.RIGHT),
                ),

                block(
                    B,
                    Label("STAN"),
                    Character(':'),
                    Field("STAN", PadStart('0', 6)),
                    Character(' '),
                    Field("AUTH_RESULT", Justification.RIGHT),
                ),

                block(
                    B,
                    Character(' '),
                    skipIfEmpty = false,
                ),

                block(
                    B,
                    Field("SEPARATOR", DefaultCriterion("-"), Format.FILL),
                    skipIfEmpty = false,
                ),
            ),

            width = 24,
        )
    }

}
