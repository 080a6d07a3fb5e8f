package io.renbeza.client.meta.message

import android.os.PersistableBundle
import io.renbeza.client.meta.codec.Defaults
import io.renbeza.client.meta.protocol.Message2

/** A message from the peer, read by its sections. */
interface ResponseMessage : Message2 {

    val failure: PersistableBundle? get() = getBundle(Defaults.failureKey())

    val posData: PersistableBundle? get() = getBundle(Defaults.posDataKey())

    fun header(): PersistableBundle? = getBundle(Defaults.headerKey())

    fun payload(): PersistableBundle? = getBundle(Defaults.payloadKey())
}
