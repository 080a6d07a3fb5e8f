package io.renbeza.client.meta.receipt

import io.renbeza.client.meta.format2.FieldNames

/**
 * The constructor is private, so Table2 instances come from members of this class, such as the
 * nested factory objects, which may call it. The nullable settings default to null when not
 * passed.
 */
class Table2 private constructor(
  val blocks: Array<ReceiptLine>,
  val specVersion: Int?,
  val carrierId: CarrierId? = null,
  val currencyFormats: String? = null,
  val dateTimeFormats: String? = null,
  val programName: String? = null,
) {

  /**
   * Implementing () -> Table2 lets this object be passed anywhere a no-argument supplier of Table2
   * is expected.
   */
  object ReceiptTemplateBuilder : () -> Table2 {
    /**
     * Each call builds a new array, so the mutable blocks array is never shared between Table2
     * instances made here. Editing one receipt's lines cannot alter another's.
     */
    override fun invoke(): Table2 {
      // The two TYPE lines pair an ExcludeCriterion with an IncludeRule over the same "\\d"
      // pattern and the same AMOUNT_SURCHARGE/AMOUNT_EXTRA fields, as does the final AMOUNT line.
      // When adding another fee field, extend every one of these lists together, or the
      // plain-amount and subtotal variants fall out of step.
      return Table2(arrayOf(
        Builders.blockSequence(blockS, Builders.optionalField(FieldNames.blockName("S"), LargeStyle, UppercaseRule)),  // name
        Builders.blockSequence(blockS, Builders.optionalField("STORE_NAME", OptionalTrait)),
        Builders.blockSequence(blockS, Builders.optionalField("STORE_ADDRESS", OptionalTrait)),
        Builders.blockSequence(blockS, Builders.choice(Builders.optionalField("STORE_ZIP"), Builders.character(' '), Builders.optionalField("STORE_CITY"), OptionalTrait)),
        Builders.blockSequence(blockS, Builders.choice(Builders.field("STORE_PHONE"), Builders.character(' '), Builders.optionalField("STORE_PHONE"), OptionalTrait)),
        Builders.blockSequence(blockS, Builders.choice(Builders.field("STORE_BRN"), Builders.character(' '), Builders.optionalField("STORE_BRN"), OptionalTrait)),
        Builders.blockSequence(blockS, Builders.character(' '), skipIfEmpty = false),  //  blank line
        Builders.blockSequence(blockS, Builders.optionalField("SEPARATOR", DefaultCriterion("-"), FillFormat), skipIfEmpty = false),  // separator
        Builders.blockSequence(blockS, Builders.character(' '), skipIfEmpty = false),  //  blank line
        Builders.blockSequence(blockA, Builders.optionalField("DATE"), Builders.character(' '), Builders.optionalField("TIME", RightCriterion)),
        Builders.blockSequence(blockA, Builders.choice(Builders.optionalField("TYPE"), Builders.character(' '), Builders.optionalField("AMOUNT", RightCriterion), ExcludeCriterion("\\d", Matcher2.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"), OptionalTrait)),  // with amount
        Builders.blockSequence(blockA, Builders.choice(Builders.optionalField("TYPE"), Builders.character(' '), Builders.optionalField("AMOUNT_SUBTOTAL", RightCriterion), IncludeRule("\\d", Matcher2.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"), OptionalTrait)),  // with surcharge or extra amount
        Builders.blockSequence(blockA, Builders.choice(Builders.field("AMOUNT_SURCHARGE"), Builders.character(' '), Builders.optionalField("AMOUNT_SURCHARGE", RightCriterion), IncludeRule("\\d", "AMOUNT_SURCHARGE"), OptionalTrait)),  // with surcharge amount
        Builders.blockSequence(blockA, Builders.choice(Builders.field("AMOUNT_EXTRA"), Builders.character(' '), Builders.optionalField("AMOUNT_EXTRA", RightCriterion), IncludeRule("\\d", "AMOUNT_EXTRA"), OptionalTrait)),  // with extra amount
        Builders.blockSequence(blockA, Builders.choice(Builders.field("AMOUNT"), Builders.character(' '), Builders.optionalField("AMOUNT", RightCriterion), IncludeRule("\\d", Matcher2.Kind.OR, "AMOUNT_SURCHARGE", "AMOUNT_EXTRA"), OptionalTrait)),
        Builders.blockSequence(blockA, Builders.optionalField("CARD_NAME", ExcludeCriterion("this", "CARD_SCHEME"), OptionalTrait)),
        Builders.blockSequence(blockA, Builders.optionalField("CARD_SCHEME")),
        Builders.blockSequence(blockA, Builders.optionalField("PARTIAL_PAN"), Builders.choice(Builders.character('-'), Builders.optionalField("PSN", IncludeRule("[^0]")), OptionalTrait)),
        Builders.blockSequence(blockA, Builders.field("TERM"), Builders.character(':'), Builders.choice(Builders.optionalField("TERM"), Builders.choice(Builders.character('-'), Builders.optionalField("STAN", PadStart('0', 6), IncludeRule("[^0]")), OptionalTrait), RightCriterion)),
        Builders.blockSequence(blockA, Builders.optionalField("AI")),
        Builders.blockSequence(blockA, Builders.optionalField("AMN", OptionalTrait)),
        Builders.blockSequence(blockA, Builders.optionalField("TCC"), Builders.choice(Builders.text("BAX:"), Builders.optionalField("MN", PadStart('0', 10)), RightCriterion)),
        Builders.blockSequence(blockA, Builders.character(' '), skipIfEmpty = false),  //  blank line
        Builders.blockSequence(blockA, Builders.optionalField("SEPARATOR", DefaultCriterion("-"), FillFormat), skipIfEmpty = false),  // separator
        Builders.blockSequence(blockA, Builders.character(' '), skipIfEmpty = false),  //  blank line
        Builders.blockSequence(blockB, Builders.choice(Builders.field("ATC"), Builders.character(':'), Builders.optionalField("ATC", IncludeRule("[^0]"), PadStart('0', 5)), OptionalTrait), Builders.choice(Builders.character(' '), Builders.field("AED"), Builders.character(':'), Builders.optionalField("AED", IncludeRule("[^0]")), RightCriterion)),
        Builders.blockSequence(blockB, Builders.field("AID"), Builders.character(':'), Builders.optionalField("AID", UppercaseRule, RightCriterion)),
        Builders.blockSequence(blockB, Builders.choice(Builders.field("ATERM"), Builders.character(':'), Builders.optionalField("ATERM", UppercaseRule, RightCriterion), OptionalTrait)),
        Builders.blockSequence(blockB, Builders.choice(Builders.field("ARC"), Builders.character(':'), Builders.optionalField("ARC", IncludeRule("[^0]"))), Builders.character(' '), Builders.choice(Builders.field("AC"), Builders.character(':'), Builders.optionalField("AC"), RightCriterion)),
        Builders.blockSequence(blockB, Builders.field("AUTH_CODE"), Builders.character(':'), Builders.optionalField("AUTH_CODE", RightCriterion)),
        Builders.blockSequence(blockB, Builders.field("STAN"), Builders.character(':'), Builders.optionalField("STAN", PadStart('0', 6)), Builders.character(' '), Builders.optionalField("AUTH_RESULT", RightCriterion)),
        Builders.blockSequence(blockB, Builders.character(' '), skipIfEmpty = false),  //  blank line
        Builders.blockSequence(blockB, Builders.optionalField("SEPARATOR", DefaultCriterion("-"), FillFormat), skipIfEmpty = false),  // separator
        Builders.blockSequence(blockB, Builders.optionalField("CONTACTLESS_USED", Centre, UppercaseRule, OptionalTrait)),  // contactless transaction
        Builders.blockSequence(blockB, Builders.optionalField("CVM_USED", Centre, UppercaseRule, OptionalTrait)),  // CVM used
        Builders.blockSequence(blockB, Builders.optionalField(FieldNames.blockName("B"), Centre, UppercaseRule, OptionalTrait)),  // name
        Builders.blockSequence(blockB, Builders.optionalField("SEPARATOR", DefaultCriterion("-"), FillFormat), skipIfEmpty = false)  // separator
      ), 28)
    }
  }

  /**
   * This builds through receiptTemplate.create rather than the private constructor and supplies
   * only currencyFormats and dateTimeFormats.
   */
  object CustomTemplateFactory : () -> Table2 {
    override fun invoke(): Table2 {
      return Table2.receiptTemplate.create(currencyFormats = "custom-short:d=Y;s=.", dateTimeFormats = "custom:d=H!S")
    }
  }

}
