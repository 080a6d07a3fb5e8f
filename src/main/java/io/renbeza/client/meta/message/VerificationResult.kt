package io.renbeza.client.meta.message

/** The outcome of checking the signature section of a message's header. */
enum class VerificationResult { SUCCEEDED, FAILED, UNSIGNED }
