/*
 * Identifies a card reader under troubleshooting by its type and an optional serial number, and is
 * Serializable so it can be passed between screens. Equality and hashing both use the type and
 * serial, so two instances of one type with no serial are equal.
 */
package com.fenvevo.merchant.reader.troubleshooting.model

import com.fenvevo.merchant.reader.models.Reader

import java.io.Serializable

class TroubleshootedReader(val readerType: Reader.Type, private val serialNumber: String? = null) : Serializable {

    val formattedSerialNumber: String
        get() {
            // Example: serial "123" gives " #123"; a null serial falls through to the empty
            // string.
            val formattedSerialNumber = serialNumber?.let { " #$it" }
            return formattedSerialNumber ?: ""
        }

    fun hasSerialNumber(): Boolean {
        return serialNumber != null
    }

    /**
     * Because this when has no else branch, adding a Reader.Type value stops compiling until it is
     * placed here.
     */
    fun hasDedicatedTroubleshooting(): Boolean {
        return when (readerType) {
            Reader.Type.AIR, Reader.Type.SOLO, Reader.Type.SOLO_UL, Reader.Type.THREE_G -> true
            Reader.Type.AIR_LITE, Reader.Type.PIN_PLUS, Reader.Type.PIN_PLUS_LITE, Reader.Type.PIN_PLUS_CLESS -> false
        }
    }

    override fun toString(): String {
        return "TroubleshootedReader(readerType=$readerType, serialNumber=$serialNumber)"
    }

    override fun hashCode(): Int {
        // Must agree with equals, which compares reader type and serial number
        return 31 * readerType.hashCode() + (serialNumber?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as TroubleshootedReader

        if (readerType != other.readerType) return false
        if (serialNumber != other.serialNumber) return false

        return true
    }
}
