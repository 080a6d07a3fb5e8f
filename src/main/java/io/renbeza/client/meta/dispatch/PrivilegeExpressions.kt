package io.renbeza.client.meta.dispatch

import io.renbeza.client.meta.connect.version5
import io.renbeza.client.Privileges
import io.renbeza.client.meta.protocol.ProtocolVersion

object PrivilegeExpressions {

    /**
     * Returns an expression that matches all privileges of the given privileges.
     */
    fun allOf(privileges: Privileges, other: Privileges) =
            combine(CombinedExpression.ProbeScope.AND, toExpression(privileges), toExpression(other))

    /**
     * Returns an expression that matches one or more privileges of the given privileges.
     */
    fun anyOf(privileges: Privileges, other: Privileges) =
            combine(CombinedExpression.ProbeScope.OR, toExpression(privileges), toExpression(other))

    fun of(privilege: Privileges) = toExpression(privilege)

    fun allOf(privileges: Privileges, other: Picker) =
            combine(CombinedExpression.ProbeScope.AND, toExpression(privileges), other)

    fun anyOf(privileges: Privileges, other: Picker) =
            combine(CombinedExpression.ProbeScope.OR, toExpression(privileges), other)

    /**
     * Returns an expression for [privileges], or [variant] where the action is used in its other
     * form, e.g. a payment without an amount.
     */
    fun withVariant(privileges: Privileges, variant: Privileges) =
            combine(CombinedExpression.ProbeScope.VARIANT, toExpression(privileges), toExpression(variant))

    /**
     * Returns an expression that matches one privilege among all and not both.
     */
    fun exclusiveOf(privileges: Privileges, other: Privileges) =
            combine(CombinedExpression.ProbeScope.XOR, toExpression(privileges), toExpression(other))

    /**
     * Returns an expression that matches the given privileges and the other expression.
     */
    fun allOfExpression(privileges: Privileges, other: Picker) =
            combine(CombinedExpression.ProbeScope.AND, toExpression(privileges), other)

    /**
     * Returns an expression that matches either the given privileges or the other expression, and not both.
     */
    fun exclusiveOfExpression(privileges: Privileges, other: Picker) =
            combine(CombinedExpression.ProbeScope.XOR, toExpression(privileges), other)

    /**
     * Returns an expression that matches both given expressions.
     */
     fun intersect(picker: Picker?, other: Picker?) = combine(CombinedExpression.ProbeScope.AND, picker, other)

    /**
     * Returns an expression that matches at least one of the given expressions.
     */
     fun union(picker: Picker?, other: Picker?) = combine(CombinedExpression.ProbeScope.OR, picker, other)

    /**
     * Returns an expression that matches one of the given expressions and not both.
     */
     fun exclusiveExpressions(picker: Picker?, other: Picker?) = combine(CombinedExpression.ProbeScope.XOR, picker, other)

    /**
     * Returns an expression combining the given expressions with the given operator.
     * A missing or empty side yields the other side.
     */
    internal fun combine(operator: CombinedExpression.ProbeScope, aggregate: Picker?, picker: Picker?): Picker = when {
        // A null or empty left side yields the right side as is; with both missing the result is
        // NoPrivilege, never null.
        aggregate == null || aggregate.size == 0 -> picker ?: NoPrivilege
        // A null or empty right side, or one equal to the left, returns the left unchanged, so
        // combining an expression with itself adds no node.
        picker == null || picker.size == 0 || aggregate == picker -> aggregate
        else -> CombinedExpression(operator, aggregate, picker)
    }

    /**
     * Returns the expression negated if [negated] is set, else without an existing negation.
     * A null expression yields [NoPrivilege].
     */
    fun negate(privilege: Picker?, negated: Boolean = false): Picker {
        return when {
            privilege == null -> NoPrivilege
            // An existing negation is unwrapped unless negation is asked for, in which case it is
            // kept, so NegatedPrivilege wrappers never nest.
            privilege is NegatedPrivilege -> if (!negated) privilege.privilege else privilege
            negated -> NegatedPrivilege(privilege)
            else -> privilege
        }
    }

    /**
     * Wraps a single privilege as an expression, negated if requested.
     */
    fun toExpression(privilege: Privileges, negated: Boolean = false): Picker {
        return negate(PrivilegeCapability(privilege), negated)
    }

    /**
     * Same as toExpression, but a null privilege yields null instead of NoPrivilege.
     */
    fun toExpressionOrNull(privilege: Privileges?, negated: Boolean = false): Picker? {
        return privilege?.let { negate(PrivilegeCapability(it), negated) }
    }

    fun privilegesFor(protocol: ProtocolVersion): List<Privileges> {
        return when {
            // Protocol version 5 and later requires only LOGIN; earlier versions also require
            // CONFIG.
            protocol.compareVersions(version5) >= 0 ->
                listOf(Privileges.LOGIN)
            else ->
                listOf(Privileges.LOGIN, Privileges.CONFIG)
        }
    }

}
