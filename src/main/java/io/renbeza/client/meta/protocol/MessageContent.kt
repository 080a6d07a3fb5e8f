package io.renbeza.client.meta.protocol

import android.os.PersistableBundle

/**
 * Bundle representation, i.e. content, of a message.
 */
interface MessageContent {

    val protocol: ProtocolVersion

    /**
     * Maps each typed key to the bundle stored under it.
     */
    fun build(): Map<TypedKey<PersistableBundle>, PersistableBundle>

}
