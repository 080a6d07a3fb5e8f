/*
 * Flattens a picker expression tree into the privileges it names, and checks client capabilities
 * against a picker.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.Privileges

/**
 * Duplicates collapse in the set, and the sorted copy orders privileges by their natural ordering.
 */
fun Picker.toPrivilegeSet(): Set<Privileges> = mutableSetOf<Privileges>().apply {
    collectPrivileges(this)
}.toSortedSet()

fun Picker.collectPrivileges(out: MutableSet<Privileges>) {
        when (this) {
            is PrivilegeCapability -> out += privilege
            is CombinedExpression -> {
                left.collectPrivileges(out)
                right.collectPrivileges(out)
            }
            else -> pick(true).let { probe ->
                if (probe != this) {
                    // Only recurses when pick(true) yields a different picker, so a picker that
                    // returns itself ends the walk.
                    probe.collectPrivileges(out)
                }
            }
        }
}

fun ClientCapabilities.isSatisfiedBy(privileges: Picker): Boolean {
    return privileges.supports(this)
}
