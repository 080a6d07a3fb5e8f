package io.renbeza.client.meta.codec

import android.os.PersistableBundle
import io.renbeza.client.meta.protocol.BundleCollection
import io.renbeza.client.meta.protocol.TypedKey

/** The data sections of format 1: the payload is the main bundle, header and failure come first. */
object MessageSpecVariant : BundleCollection {

    val firstKey = Defaults.headerKey()

    val secondKey = Defaults.failureKey()

    val thirdKey = Defaults.payloadKey()

    override val bundles: Set<TypedKey<PersistableBundle>> = linkedSetOf(firstKey, secondKey, Defaults.posDataKey(), thirdKey)

    override val bundle: TypedKey<PersistableBundle> = thirdKey

    override val format: Int = 1
}
