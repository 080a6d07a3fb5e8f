package io.renbeza.client.meta.core

import io.renbeza.client.Privilege
import io.renbeza.client.Privileges
import io.renbeza.client.meta.connect.ProtocolLevels
import io.renbeza.client.meta.protocol.ProtocolVersion

/** The privileges a session has when the Renbeza app does not list them. */
internal object PrivilegeDefaults {
    fun forProtocol(protocol: ProtocolVersion): List<Privilege> {
        val base = listOf(Privileges.PURCHASE, Privileges.REFUND, Privileges.CANCELLATION, Privileges.GET_TRANSACTIONS, Privileges.CONFIG)
        return if (protocol < ProtocolLevels.explicitLogin()) base else base + Privileges.LOGIN
    }
}
