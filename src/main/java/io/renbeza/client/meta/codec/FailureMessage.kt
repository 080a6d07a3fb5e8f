package io.renbeza.client.meta.codec

/** A message with a failure section, which also names the request the message belongs to. */
interface FailureMessage {
    companion object {
        val bundleKey get() = Defaults.failureKey()
    }
}
