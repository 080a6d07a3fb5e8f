package io.renbeza.client.meta.model

/** The peer's time stamp of a message: an id, where it originated and when it was sent. */
class Trace(val id: String, val origin: Long, val timestamp: Long) {

    constructor(id: String, timestamp: Long) : this(id, 0L, timestamp)

    override fun toString(): String = "$id@$timestamp"
}
