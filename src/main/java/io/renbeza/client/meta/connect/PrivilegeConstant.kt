/*
 * Wraps privilege names not found among Privileges values; the companion supplies the
 * name-to-value map that ConstantResolver checks first.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.Privilege
import io.renbeza.client.Privileges

internal class PrivilegeConstant(
    name: String
) : NamedTarget(name), Privilege {

    companion object : ConstantProvider<Privilege> {
        override val constants: Map<String, Privileges> =
            Privileges.values().associateBy { it.name }
    }

}
