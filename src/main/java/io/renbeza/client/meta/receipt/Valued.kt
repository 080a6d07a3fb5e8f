package io.renbeza.client.meta.receipt

/** A trait that carries a value, such as a pattern or a padding. */
interface Valued {
    val value: Any?
}
