package io.renbeza.client

/**
 * Receives the output of each item of a collection with its index.
 */
fun interface OutputCallback<T> {

    fun invoke(output: T, index: Int)
}
