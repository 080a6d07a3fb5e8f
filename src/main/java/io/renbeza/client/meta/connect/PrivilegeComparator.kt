/*
 * Supplies a two-argument comparison whose sign is that of comparing the first privilege's name
 * with the second's.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.Privilege

/**
 * Orders privileges by their names.
 */
internal object PrivilegeComparator : (Privilege, Privilege) -> Int {

    override fun invoke(first: Privilege, second: Privilege) =
        first.compareNames(second)

    fun Privilege.compareNames(cap: Privilege) =
        name.compareTo(cap.name)
}
