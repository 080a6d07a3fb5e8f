package io.renbeza.client.transaction

/**
 * Failures related to processes of a transaction.
 */
object TransactionFailures {

    /** A transaction was declined. */
    const val TRANSACTION_DECLINED = 1000

    /** A transaction was a duplicate. */
    const val TRANSACTION_DUPLICATED = 1010

    /** A transaction was cancelled. */
    const val TRANSACTION_CANCELLED = 1100

    /** A transaction failed. */
    const val TRANSACTION_FAILED = 1200

    /** The transaction is incomplete. */
    const val TRANSACTION_INCOMPLETE = 1300

    /** The store card failed. */
    const val TRANSACTION_STORE_CARD_FAILED = 1550
    /** The store card was not confirmed. */
    const val TRANSACTION_STORE_CARD_NOT_CONFIRMED = 1510
    /** The store card request is not supported. */
    const val TRANSACTION_STORE_CARD_NOT_SUPPORTED = 1500

    /** Loyalty is unavailable. */
    const val TRANSACTION_LOYALTY_UNAVAILABLE = 1400
    /** Loyalty was not confirmed. */
    const val TRANSACTION_LOYALTY_NOT_CONFIRMED = 1410

    /** The surcharge was not confirmed. */
    const val TRANSACTION_SURCHARGE_NOT_CONFIRMED = 1600
    /** The requested transaction cannot be canceled. */
    const val TRANSACTION_NOT_CANCELABLE = 1810
    /** The requested transaction could not be found. */
    const val TRANSACTION_NOT_FOUND = 1800

}
