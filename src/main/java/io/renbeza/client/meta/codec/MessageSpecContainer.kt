package io.renbeza.client.meta.codec

import android.os.PersistableBundle
import io.renbeza.client.meta.protocol.MessageId
import io.renbeza.client.meta.protocol.ModuleRegistry
import io.renbeza.client.meta.protocol.TypedKey
import io.renbeza.client.meta.schema.MessageIds

/** The message ids of protocol version 1, by module: config actions and transaction actions. */
object MessageSpecContainer : ModuleRegistry {

    private val byModule: Map<Int, Set<MessageId>> = (ActionCodes.ActionCodeSet.values().map { it.messageId } +
            listOf(MessageIds.payment, MessageIds.loyalty, MessageIds.loyaltyToken, MessageIds.refund, MessageIds.transaction,
                MessageIds.receipt, MessageIds.transactions, MessageIds.batches, MessageIds.cancel, MessageIds.pending))
        .groupBy { it.module }.mapValues { it.value.toSet() }

    override val modules: Set<Int> = byModule.keys

    override val count: Int get() = modules.size

    override fun getValues(key: TypedKey<PersistableBundle>): Set<String> =
        if (MessageSpecVariant.bundles.contains(key)) byModule.values.flatten().map { it.toString() }.toSet() else emptySet()

    override fun get(module: Int): ModuleMessages? = byModule[module]?.let { ids ->
        object : ModuleMessages {
            override fun getMessageIds() = ids
            override fun getCount() = ids.size
        }
    }

    override fun getVersion(): Int = 1
}
