package io.renbeza.client.meta.dispatch

/**
 * A client exception with the "Maui" source.
 *
 * @see ClientException
 */
internal class PlatformException(
    callbackId: Int?,
    message: String?,
    detailedCode: Int? = null,
    cause: Throwable? = null
) : ClientException(
    "Maui",
    callbackId,
    message,
    detailedCode,
    cause
)
