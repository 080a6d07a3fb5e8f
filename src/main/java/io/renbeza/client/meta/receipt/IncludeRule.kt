package io.renbeza.client.meta.receipt

/**
 * Equality and hash come from Trait and use only the name, so any two IncludeRule instances are
 * equal whatever their rule.
 */
class IncludeRule (
    val rule: Predicate2
) : Trait( INCLUDE, 12 ), Valued {
    override val value get() = rule
    override fun toString() = "${super.toString()}=$rule"

    constructor(
        regex: String
    ) : this( Predicate2.of( regex ) )

    constructor(
        regex: String,
        name: String,
        negate: Boolean = false
    ) : this(
        Predicate2.of( regex, name, negate )
    )

    constructor(
        regex : String,
        test  : Matcher2.Kind,
        negate: Boolean,
        vararg names: String
    ) : this(
        Predicate2.of( regex, test, negate, *names )
    )

    /**
     * Same as the four-argument form, with negate fixed to false.
     */
    constructor(
        regex: String,
        test: Matcher2.Kind,
        vararg names: String
    ) : this(
        Predicate2.of( regex, test, false, *names )
    )
}
