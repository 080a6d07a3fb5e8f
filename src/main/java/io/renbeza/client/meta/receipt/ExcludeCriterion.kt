package io.renbeza.client.meta.receipt

class ExcludeCriterion(val predicate: Predicate2) : Trait("exclude", 11), Valued {

    constructor(regex: String) : this(Predicate2.of(regex))

    /**
     * Java also gets an overload without negated, which defaults to false.
     */
    @JvmOverloads
    constructor(regex: String, name: String, negated: Boolean = false)
            : this(Predicate2.of(regex, name, negated))

    constructor(regex: String, operation: Matcher2.Kind, negated: Boolean, vararg names: String)
            : this(Predicate2.of(regex, operation, negated, *names))

    /**
     * Same as the constructor above, with negated fixed to false.
     */
    constructor(regex: String, operation: Matcher2.Kind, vararg names: String)
            : this(Predicate2.of(regex, operation, false, *names))

    override val value : Predicate2 get() = predicate
    override fun toString() = super.toString() + "=" + predicate

}
