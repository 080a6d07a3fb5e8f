package com.fenvevo.merchant.reader.models.extensions

import com.fenvevo.merchant.reader.models.Reader

/** Readers whose Bluetooth can be reset from the reader's own menu. */
fun Reader.Type.canBluetoothBeReset(): Boolean = when (this) {
    Reader.Type.AIR, Reader.Type.SOLO, Reader.Type.THREE_G -> true
    Reader.Type.AIR_LITE, Reader.Type.SOLO_UL, Reader.Type.PIN_PLUS, Reader.Type.PIN_PLUS_LITE, Reader.Type.PIN_PLUS_CLESS -> false
}

/** Readers whose Bluetooth can be switched off and on again. */
fun Reader.Type.canBluetoothBeTurnedOff(): Boolean = when (this) {
    Reader.Type.SOLO, Reader.Type.THREE_G -> true
    Reader.Type.AIR, Reader.Type.AIR_LITE, Reader.Type.SOLO_UL, Reader.Type.PIN_PLUS, Reader.Type.PIN_PLUS_LITE, Reader.Type.PIN_PLUS_CLESS -> false
}
