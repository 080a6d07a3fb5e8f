package com.fenvevo.reader.core.pinplus

import com.fenvevo.android.logging.Log
import com.fenvevo.reader.core.utils.HexUtils
import java.io.ByteArrayOutputStream

/** Collects the chunks a transport receives until they make whole frames. */
interface CacheManager {
    fun addChunk(chunk: ByteArray)

    fun reset()
}

/**
 * Reassembles reader frames, `[type|length: 2][sequence: 1][length bytes]`, from chunks of any size;
 * each complete frame goes to [onMessage]. Bytes of an incomplete frame wait for the next chunk.
 */
class AirInputCacheManager(private val onMessage: (ByteArray) -> Unit) : CacheManager {
    private val buffer = ByteArrayOutputStream()

    @Synchronized
    override fun addChunk(chunk: ByteArray) {
        buffer.write(chunk)
        var pending = buffer.toByteArray()
        while (pending.size >= HEADER_LENGTH) {
            val frameLength = HEADER_LENGTH + (((pending[0].toInt() and LENGTH_HIGH_MASK) shl 8) or (pending[1].toInt() and 0xFF))
            if (pending.size < frameLength) break
            val frame = pending.copyOfRange(0, frameLength)
            pending = pending.copyOfRange(frameLength, pending.size)
            Log.v("Frame received: ${HexUtils.bsToString(frame, false)}")
            onMessage(frame)
        }
        buffer.reset()
        buffer.write(pending)
    }

    @Synchronized
    override fun reset() {
        buffer.reset()
    }

    private companion object {
        const val HEADER_LENGTH = 3
        const val LENGTH_HIGH_MASK = 0x0F
    }
}
