/*
 * Names a transaction type by string alone; its companion maps each TransactionTypes constant by
 * its name for lookup.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.domain.TransactionType
import io.renbeza.client.domain.TransactionTypes

class TransactionTypeMeta(name: String) : NamedTarget(name), TransactionType {

    companion object : ConstantProvider<TransactionType> {
        override val constants = TransactionTypes.values().associateBy { it.name }
    }

}
