package io.renbeza.client.meta.codec

import io.renbeza.client.meta.protocol.Message2

/** Reads the single value a message carries as its payload (see [Keys.BundleKeys2.VALUE]). */
object MessageValues {
    fun Message2.findKey(): Any? = getExtra(Defaults.payloadKey(), Keys.BundleKeys2.VALUE)
}
