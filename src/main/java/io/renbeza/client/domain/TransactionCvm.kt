package io.renbeza.client.domain

/**
 * How the card holder was verified in a [Transaction].
 */
interface TransactionCvm {

    val name: String

    val unknown: Boolean
}

enum class TransactionCvms : TransactionCvm {
    NONE,
    PIN,
    SIGNATURE,
    DEVICE;

    override val unknown: Boolean
        get() = false
}
