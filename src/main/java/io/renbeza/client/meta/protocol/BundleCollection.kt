/*
 * Exposes a set of persistable bundle keys for iteration by delegating to that set, alongside one
 * bundle key and a format.
 */
package io.renbeza.client.meta.protocol

import android.os.PersistableBundle

interface BundleCollection : Iterable<TypedKey<PersistableBundle>> {
    val bundles: Set<TypedKey<PersistableBundle>>
    val bundle: TypedKey<PersistableBundle>
    val format: Int
    override fun iterator(): Iterator<TypedKey<PersistableBundle>> = bundles.iterator()
}
