package io.renbeza.client.meta.connect

import io.renbeza.client.meta.protocol.ProtocolVersion

internal const val STAGE_INITIAL = 0
internal const val STAGE_PROBE = 1
internal const val STAGE_NEGOTIATE = 2

/**
 * Compared with compareVersions, so protocol 10 satisfies version3 and version10 but not
 * version15.
 */
internal val version1 = ProtocolVersion(1)
internal val version2 = ProtocolVersion(2)
internal val version3 = ProtocolVersion(3)
internal val version4 = ProtocolVersion(4)
internal val version5 = ProtocolVersion(5)
internal val version6 = ProtocolVersion(6)
internal val version7 = ProtocolVersion(7)
internal val version8 = ProtocolVersion(8)
internal val version9 = ProtocolVersion(9)
internal val version10 = ProtocolVersion(10)
internal val version15 = ProtocolVersion(15)
internal val version20 = ProtocolVersion(20)
internal val version30 = ProtocolVersion(30)

/**
 * Whether the negotiated protocol of this connection is at least [protocol]; [ifNull] when there
 * is no connection.
 */
internal fun ClientConnection?.supportsProtocol(protocol: ProtocolVersion, ifNull: Boolean = false) =
    if (this == null) ifNull else negotiator.protocol.compareVersions(protocol) >= 0

/** The protocol levels from which the session carries a given part. */
internal object ProtocolLevels {
    fun extendedCapabilities() = version3
    fun explicitLogin() = version5
    fun traceId() = version6
    fun declaredCapabilities() = version10
}
