package io.renbeza.client.meta.receipt

/**
 * Equality and hash come from Trait and use only the name, so any two IncludeRule instances are
 * equal whatever their rule.
 */
class IncludeRule (
    val rule: Condition
) : Trait( INCLUDE, 12 ), Valued {
    override val value get() = rule
    override fun toString() = "${super.toString()}=$rule"

    constructor(
        regex: String
    ) : this( Condition.of( regex ) )

    constructor(
        regex: String,
        name: String,
        negate: Boolean = false
    ) : this(
        Condition.of( regex, name, negate )
    )

    constructor(
        regex : String,
        test  : CompositeCondition.Kind,
        negate: Boolean,
        vararg names: String
    ) : this(
        Condition.of( regex, test, negate, *names )
    )

    /**
     * Same as the four-argument form, with negate fixed to false.
     */
    constructor(
        regex: String,
        test: CompositeCondition.Kind,
        vararg names: String
    ) : this(
        Condition.of( regex, test, false, *names )
    )
}
