package io.renbeza.client.meta.protocol

import android.os.Messenger
import android.os.PersistableBundle
import org.jacoco.agent.rt.internal_aeaf9ab.Offline
import java.lang.invoke.MethodHandles

/**
 * A protocol message: its id, sequence and protocol, and its data as one bundle per section.
 */
interface Message2 {
    val statusCode: Int
    val protocol: ProtocolVersion
    val name: String
    val tag: String
    val id: MessageId
    val sequence: SequenceNumber
    val option: MessageOptions
    /** The messenger replies go to, if any. */
    val remote: Messenger?
    /** The request this message belongs to, read from its failure section. */
    val requestId: PendingMessage?

    fun getBundle(key: TypedKey<PersistableBundle>): PersistableBundle?

    fun <T> getExtra(key: TypedKey<PersistableBundle>, subKey: TypedKey<T>): T?

    companion object {
        @JvmStatic
        fun `$jacocoInit`(lookup: MethodHandles.Lookup?, name: String?, type: Class<*>?): BooleanArray =
            Offline.getProbes(-2318457190553619204L, "io/renbeza/client/meta/protocol/Message2", 1)
    }

    object CoverageProbeAux {
        @JvmStatic
        fun `$jacocoInit`(lookup: MethodHandles.Lookup?, name: String?, type: Class<*>?): BooleanArray =
            Offline.getProbes(6041173298117546021L, "io/renbeza/client/meta/protocol/Message2\$CoverageProbeAux", 1)
    }
}
