/*
 * Runs a payment with an optional StoreCard setting and logs whether the card was stored. label is
 * placed in every message so that runs with different settings can be told apart. onSuccess logs
 * the returned card token and stored flag, then splits the token into its two parts by
 * destructuring. onFailure maps four known failure codes to readable explanations and falls back
 * to failure.message for any other code.
 */
package io.renbeza.client.samples

import io.renbeza.client.Failure
import io.renbeza.client.Failures
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.component1
import io.renbeza.client.domain.component2
import io.renbeza.client.transaction.PaymentTransaction
import io.renbeza.client.transaction.StoreCard
import io.renbeza.client.transaction.TransactionFailures

class StoreCardPaymentTransaction(override val amount: Amount, override val storeCard: StoreCard?, private val logger: Logger, private val label: String) : PaymentTransaction {

    override fun onSuccess(request: Request, result: Transaction) {
        // The !! throws if the request carries no options.
        val compatibility = request.options!!.compatibility;
        val cardToken = result.cardToken
        val storeStatus = result.cardStored

        // The token and the stored flag are logged even when they are null; the split below runs
        // only for a non-null token.
        logger("Processed payment %s store card with %s compatibility: %s -> (%s, %s) = %s", label, compatibility, request, cardToken, storeStatus, result)

        cardToken?.also {
            // Destructuring uses the imported component1 and component2 extensions, yielding the
            // token first and the provider second.
            val (token, provider) = it
            logger("Card token: %s", token)
            logger("Provider:   %s", provider)
        }
    }

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        // Uses "default" when the request or its options are missing.
        val compatibility = request?.options?.compatibility ?: "default"
        when (request) {
            null -> logger(failure.asFailureException(request), "Could not get request id for payment %s store card: %s", label, failure)
            else -> {
                // Three store-card codes from TransactionFailures and one generic privilege code
                // get fixed texts.
                val message = when(failure.code) {
                    TransactionFailures.TRANSACTION_STORE_CARD_NOT_CONFIRMED -> "store card manually cancelled by end-user"
                    TransactionFailures.TRANSACTION_STORE_CARD_FAILED -> "payment service provider failed to store the card"
                    TransactionFailures.TRANSACTION_STORE_CARD_NOT_SUPPORTED -> "card not supported by payment service provider"
                    Failures.INSUFFICIENT_PRIVILEGES -> "missing privilege(s)"
                    else -> failure.message
                }
                // The code and the chosen message are built in by templates, while label and
                // failure fill the two %s placeholders in that order.
                logger(failure.asFailureException(request), "Could not process payment %s store card with $compatibility compatibility, failure: ${failure.code} -> $message; $request -> %s", label, failure)
            }
        }
    }
}
