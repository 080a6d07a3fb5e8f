package com.fenvevo.reader.core.utils.tlv

import java.util.Vector

/** Reads consecutive BER-TLV objects; a tag whose low five bits are all set continues in the next byte. */
object Parser {
    @JvmStatic
    fun parse(bytes: ByteArray, startIndex: Int): Vector<TlvObj> {
        val objects = Vector<TlvObj>()
        var index = startIndex
        while (index < bytes.size) {
            val tagStart = index
            if (bytes[index].toInt() and 0x1F == 0x1F) {
                index++
                while (index < bytes.size && bytes[index].toInt() and 0x80 != 0) index++
            }
            index++
            if (index >= bytes.size) break
            val tag = bytes.copyOfRange(tagStart, index)
            var length = bytes[index++].toInt() and 0xFF
            if (length and 0x80 != 0) {
                val count = length and 0x7F
                length = 0
                repeat(count) { length = (length shl 8) or (bytes[index++].toInt() and 0xFF) }
            }
            val end = minOf(index + length, bytes.size)
            objects.add(TlvObj(tag, bytes.copyOfRange(index, end)))
            index = end
        }
        return objects
    }
}
