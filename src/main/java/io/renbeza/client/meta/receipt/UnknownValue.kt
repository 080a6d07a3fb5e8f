/*
 * A trait named unknown:name with order 1000 that is always unknown.
 */
package io.renbeza.client.meta.receipt

class UnknownValue(
    name: String,
    value: String?,
) : Trait(
    "$UNKNOWN:$name",
    1000
),
    Valued {

    /**
     * For example, name x and value v give x=v, which prints as !unknown:x=[x=v].
     */
    val content: String = when( value ) {
        null -> name
        else -> "$name=$value"
    }
    override val isUnknown get() = true
    override val value get() = content
    override fun toString() = "${super.toString()}=[$content]"
}
