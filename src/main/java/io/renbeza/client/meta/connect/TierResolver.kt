/*
 * Maps the remote flag of either exception type to a tier, and checks whether a possibly null
 * message's protocol reaches a required version.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.Tier
import io.renbeza.client.meta.protocol.Message2
import io.renbeza.client.meta.protocol.MessageException
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.RemoteException2

fun RemoteException2.tierOf(): Tier =
    if (remote) Tier.REMOTE else Tier.LOCAL

fun MessageException.tierOf(): Tier =
    if (remote) Tier.REMOTE else Tier.LOCAL

fun Message2?.supportsProtocol(protocol: ProtocolVersion): Boolean =
    when {
        // A null message never supports a protocol; otherwise a compareVersions result of zero or
        // more counts as supported.
        this == null -> false
        this.protocol.compareVersions(protocol) >= 0 -> true
        else -> false
    }
