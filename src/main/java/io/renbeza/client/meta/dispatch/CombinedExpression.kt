package io.renbeza.client.meta.dispatch

/**
 * Two privilege expressions joined by an operator; a VARIANT stands for either side, one of which
 * is picked once the action's arguments are known.
 */
internal class CombinedExpression(val operator: ProbeScope, val left: Picker, val right: Picker) : Picker {

    enum class ProbeScope { AND, OR, XOR, VARIANT }

    override val size: Int get() = left.size + right.size

    override fun pick(left: Boolean, recursive: Boolean): Picker = when {
        operator == ProbeScope.VARIANT -> (if (left) this.left else right).let { if (recursive) it.pick(left, true) else it }
        recursive -> PrivilegeExpressions.combine(operator, this.left.pick(left, true), right.pick(left, true))
        else -> this
    }

    override fun supports(capabilities: ClientCapabilities): Boolean = when (operator) {
        ProbeScope.AND -> left.supports(capabilities) && right.supports(capabilities)
        ProbeScope.OR, ProbeScope.VARIANT -> left.supports(capabilities) || right.supports(capabilities)
        ProbeScope.XOR -> left.supports(capabilities) != right.supports(capabilities)
    }

    override fun equals(other: Any?): Boolean =
        other is CombinedExpression && (other === this || operator == other.operator && left == other.left && right == other.right)

    override fun hashCode(): Int = (operator.hashCode() * 31 + left.hashCode()) * 31 + right.hashCode()

    override fun toString(): String = "($left $operator $right)"
}
