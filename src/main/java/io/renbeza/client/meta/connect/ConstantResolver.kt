/*
 * Turns a class plus a name into a constant of that type. resolve first checks a shared registry
 * of custom constants keyed by class and name, then the type's map of known enum values, and only
 * then wraps the name in a new custom constant that it records in the registry. Seven types are
 * handled; any other class is reported through a MetaFailure with code INVALID_USAGE.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.Privilege
import io.renbeza.client.RenbezaKeyType
import io.renbeza.client.domain.PaymentProcessor
import io.renbeza.client.domain.TippingVariant
import io.renbeza.client.domain.TransactionCvm
import io.renbeza.client.domain.TransactionState
import io.renbeza.client.domain.TransactionType
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.Failures

class ConstantResolver {

    companion object {

        @JvmField
        val instance: ConstantResolver = ConstantResolver()

        /**
         * Lives in the companion, so every resolver shares this one map; keys are the fully
         * qualified class name followed by the name in brackets.
         */
        private val registry: MutableMap<String, NamedTarget> by lazy {
            HashMap<String, NamedTarget>()
        }

    }


    /**
     * Resolves the constant of the given type by name: known enum constants are returned as is,
     * any other name yields a custom constant which is cached for later lookups.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> resolve(type: Class<T>, namer: Any?): T {

        // Lookup and insert happen under one lock, so callers sharing this resolver cannot each
        // create a separate custom constant for the same key.
        synchronized(this) {
            // A null namer resolves as the name UNKNOWN; any other value goes through toString.
            val name: String = namer?.toString() ?: "UNKNOWN"
            // For example, TransactionState with name X gives the key
            // io.renbeza.client.domain.TransactionState[X].
            val key: String = "${type.name}[$name]"
            val buffer: Any? = registry[key]
            return when {
                buffer != null -> buffer as T
                else -> {
                    val value: Any = when (type) {
                        TransactionType::class.java -> {
                            TransactionTypeMeta.constants[name] ?: TransactionTypeMeta(name)
                        }
                        TransactionState::class.java -> {
                            TransactionStateMeta.constants[name] ?: TransactionStateMeta(name)
                        }
                        TransactionCvm::class.java -> {
                            TransactionCvmMeta.constants[name] ?: TransactionCvmMeta(name)
                        }
                        TippingVariant::class.java -> {
                            TippingVariantMeta.constants[name] ?: TippingVariantMeta(name)
                        }
                        Privilege::class.java -> {
                            PrivilegeConstant.constants[name] ?: PrivilegeConstant(name)
                        }
                        PaymentProcessor::class.java -> {
                            PaymentProcessorConstant.constants[name] ?: PaymentProcessorConstant(name)
                        }
                        RenbezaKeyType::class.java -> {
                            RenbezaKeyTypeConstant.constants[name] ?: RenbezaKeyTypeConstant(name)
                        }
                        else -> MetaFailure(
                            code = Failures.INVALID_USAGE,
                            detailedCode = 105,
                            message = "!constant: $key"
                        ).raiseFailureException()
                    }
                    // Only custom constants are cached, enum constants are looked up each time.
                    if (value is NamedTarget) registry[key] = value
                    value as T
                }
            }
        }

    }

    /**
     * Returns the registry map itself, not a copy, so entries added by later resolve calls show up
     * in it.
     */
    fun getRegistry(): Map<String, NamedTarget> {
        return registry
    }

}
