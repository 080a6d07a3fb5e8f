/*
 * Wraps a Condition as the "exclude" trait with order 11. The secondary constructors only build
 * that Condition through Condition.of, from a regex plus an optional field name, negation flag, or
 * composite kind with names.
 */
package io.renbeza.client.meta.receipt

class ExcludeCriterion(val predicate: Condition) : Trait("exclude", 11), Valued {

    constructor(regex: String) : this(Condition.of(regex))

    @JvmOverloads
    constructor(regex: String, name: String, negated: Boolean = false)
            : this(Condition.of(regex, name, negated))

    constructor(regex: String, operation: CompositeCondition.Kind, negated: Boolean, vararg names: String)
            : this(Condition.of(regex, operation, negated, *names))

    /**
     * Same as the form above with negation fixed to false.
     */
    constructor(regex: String, operation: CompositeCondition.Kind, vararg names: String)
            : this(Condition.of(regex, operation, false, *names))

    override val value : Condition get() = predicate
    override fun toString() = super.toString() + "=" + predicate

}
