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

    /** One target's result of a multi-target dispatch: its client, if any, and whether more targets remain. */
    data class Data(val targets: Set<RenbezaTargetApp>, val client: Client?, val whiteLabel: String?, val target: RenbezaTargetApp?, val hasNext: Boolean) {
        companion object FACTORY {
            fun create(result: Any?) = result as Data
        }
    }

    class Builder(private val targets: Set<RenbezaTargetApp>) {
        private var client: Client? = null
        private var whiteLabel: String? = null
        private var target: RenbezaTargetApp? = null
        private var hasNext = false

        fun setClient(client: Client?) = apply { this.client = client }
        fun setWhiteLabel(whiteLabel: String?) = apply { this.whiteLabel = whiteLabel }
        fun setTarget(target: RenbezaTargetApp?) = apply { this.target = target }
        fun setHasNext(hasNext: Boolean) = apply { this.hasNext = hasNext }
        fun build() = Data(targets, client, whiteLabel, target, hasNext)

        companion object FACTORY {
            fun create(targets: Set<RenbezaTargetApp>) = Builder(targets)
        }
    }
}
