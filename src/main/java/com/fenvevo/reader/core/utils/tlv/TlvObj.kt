package com.fenvevo.reader.core.utils.tlv

import com.fenvevo.reader.core.utils.HexUtils

/** One tag-length-value object; constructed tags hold further objects in their value. */
class TlvObj(val tag: ByteArray, val valueBytes: ByteArray) {
    val tagAsInteger: Int
        get() = HexUtils.binaryBsToInt(tag)

    /** The object in BER form: tag, length (short or long form), value. */
    fun toBytes(): ByteArray {
        val length = valueBytes.size
        val lengthBytes = when {
            length < 0x80 -> byteArrayOf(length.toByte())
            length <= 0xFF -> byteArrayOf(0x81.toByte(), length.toByte())
            else -> byteArrayOf(0x82.toByte(), (length shr 8).toByte(), length.toByte())
        }
        return tag + lengthBytes + valueBytes
    }

    override fun toString(): String = "TlvObj(${HexUtils.bsToString(tag)}=${HexUtils.bsToString(valueBytes)})"

    companion object {
        @JvmStatic
        fun of(tag: Int, value: ByteArray): TlvObj = TlvObj(HexUtils.intToBinaryBs(tag, 1, 2, true), value)
    }
}
