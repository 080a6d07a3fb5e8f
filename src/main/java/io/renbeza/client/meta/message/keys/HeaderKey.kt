package io.renbeza.client.meta.message.keys

import android.os.PersistableBundle
import io.renbeza.client.meta.codec.typedKey

/** Sections of a message header that are read on their own. */
object HeaderKey {
    val SIGNATURE = typedKey<PersistableBundle>("signature")
    val CONTEXT = typedKey<PersistableBundle>("context")
}
