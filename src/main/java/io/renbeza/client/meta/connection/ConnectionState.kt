package io.renbeza.client.meta.connection

import android.content.ComponentName

/**
 * Why a binding to [component] is not usable: carried as the cause of bind failures and stored as
 * the last cause of a [ServiceConnector.Connection].
 */
class ConnectionState(
    message: String,
    val component: ComponentName?,
    val status: ConnectionStatus,
    cause: Throwable? = null
) : Exception(message, cause) {

    enum class ConnectionStatus { CONNECT, DISCONNECT, DIED, NULL, UNUSABLE }

    fun describe(withStatus: Boolean): String = if (withStatus) "$status: $message" else message.orEmpty()
}
