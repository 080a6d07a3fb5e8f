/*
 * Formats client outputs as short strings: a transaction shows its index, its request id and the
 * tag, a failure its request id, and collections are joined with ", ".
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Output
import io.renbeza.client.OutputType
import io.renbeza.client.domain.Transaction

class OutputTypeSample : OutputType<String?> {

    override fun outputFrom(output: Output?, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): String? {
        return when (output) {
            null -> null
            is Transaction -> "#$index=Transaction[${output.requestId} - ${tag ?: "no tag"}]"
            is Failure -> "Failure[${output.requestId}]"
            is Collection<*> -> output.mapIndexed { position, item -> (item as? Output)?.let { outputFrom(it, alternate, position, logLevel, tag) } ?: item.toString() }.joinToString(", ")
            else -> output.toString()
        }
    }

}
