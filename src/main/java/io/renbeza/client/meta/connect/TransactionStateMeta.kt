/*
 * Names a transaction state by string alone, always reporting it as not final, and maps each
 * TransactionStates constant by its name.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.domain.TransactionState
import io.renbeza.client.domain.TransactionStates

class TransactionStateMeta(name: String) : NamedTarget(name), TransactionState {

    override val final: Boolean = false

    companion object : ConstantProvider<TransactionState> {
        override val constants = TransactionStates.values().associateBy { it.name }
    }

}
