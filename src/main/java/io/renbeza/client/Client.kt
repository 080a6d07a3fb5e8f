package io.renbeza.client

import io.renbeza.client.config.ConfigManager
import io.renbeza.client.transaction.TransactionManager

/**
 * A client of the Renbeza app, created by [Renbeza] from [ClientOptions].
 */
interface Client : LogProvider {

    val clientOptions: ClientOptions

    /** Connects and disconnects the client, and tells its state. */
    val clientManager: ClientManager

    /** Logs in, configures and queries the Renbeza app. */
    val configManager: ConfigManager

    /** Runs payments, refunds and the other transaction actions. */
    val transactionManager: TransactionManager
}
