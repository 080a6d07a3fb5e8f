/*
 * Names a transaction CVM by string alone; its companion maps each TransactionCvms constant by its
 * name.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.domain.TransactionCvm
import io.renbeza.client.domain.TransactionCvms

class TransactionCvmMeta(name: String) : NamedTarget(name), TransactionCvm {

    companion object : ConstantProvider<TransactionCvm> {
        override val constants = TransactionCvms.values().associateBy { it.name }
    }

}
