package com.fenvevo.reader.core.model

import java.lang.invoke.MethodHandles
import org.jacoco.agent.rt.internal_aeaf9ab.Offline

/** How the reader is attached. */
enum class ConnectionMode {
    CABLE,
    BLUETOOTH_SMART;

    companion object {
        /** The coverage probes read by ConnectionModeProbes. */
        @JvmStatic
        fun `$jacocoInit`(lookup: MethodHandles.Lookup?, name: String?, type: Class<*>?): BooleanArray =
            Offline.getProbes(0x434D6F64L, "com/fenvevo/reader/core/model/ConnectionMode", 1)
    }
}
