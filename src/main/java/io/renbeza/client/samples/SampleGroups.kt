package io.renbeza.client.samples

import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.amountOf

/**
 * The sample groups SampleRunner runs by name, one per samples file; a step gets what the step
 * before produced, so a refund, receipt or cancellation follows its payment.
 */
object SampleGroups {

    private val amount = amountOf(2350L, "EUR")

    private fun pay(reference: String): Sample = { client, _, _ ->
        ProcessTransactionSamples.paymentTransactionWithPosReferenceNumberSample(client, amount, reference)
    }

    private fun paid(produced: Any?) = produced as Transaction

    @JvmStatic
    val all: Map<String, List<Sample>> = linkedMapOf(
        "client" to listOf(
            { client, _, _ -> ClientSamples.clientDescriptorSample(client) },
            { client, _, _ -> ClientSamples.clientCapabilitiesSample(client) },
            { client, _, _ -> ClientSamples.renbezaTargetAppsSample(client) },
        ),
        "payment" to listOf(
            pay("SAMPLE-1"),
            { client, _, t -> ProcessTransactionSamples.refundTransactionWithPosReferenceNumberSample(client, amount, paid(t).posReferenceNumber) },
            pay("SAMPLE-2"),
            { client, _, t -> ProcessTransactionSamples.cancelTransactionProcessedSample(client, paid(t).requestId) },
            { client, _, _ -> ProcessTransactionSamples.loyaltyTransactionSample(client, amount) },
        ),
        "refund" to listOf(
            pay("SAMPLE-3"),
            { client, _, t -> ProcessTransactionSamples.refundTransactionWithPosReferenceNumberSample(client, paid(t).amount, paid(t).posReferenceNumber) },
            { client, _, _ -> ProcessTransactionSamples.refundTransactionWithPosReferenceNumberSample(client, amount, "NO-SUCH-PAYMENT") },
        ),
        "receipt" to listOf(
            pay("SAMPLE-4"),
            { client, _, t -> GetTransactionSamples.getTransactionSample(client, paid(t).requestId) },
            { client, _, t -> GetTransactionSamples.getReceiptSample(client, paid(t).requestId) },
        ),
        "batches" to listOf(
            pay("SAMPLE-5"),
            { client, _, _ -> GetTransactionSamples.getBatchesSample(client) },
        ),
        "config" to listOf(
            { client, _, _ -> GetConfigSamples.getStoreSample(client) },
            { client, _, _ -> GetConfigSamples.getCapabilitiesSample(client) },
            { client, _, _ -> GetConfigSamples.getRuntimeSample(client) },
            { client, _, _ -> GetConfigSamples.getRenbezaKeySample(client) },
        ),
        "abort" to listOf(
            // the stand-in holds a payment of 77.00 processing until it is aborted
            { client, _, _ -> AbortProcessTransactionSamples.abortPaymentTransactionSample(client, amountOf(7700L, "EUR")) },
            { client, _, _ -> AbortProcessTransactionSamples.abortRefundTransactionSample(client, amount) },
        ),
        "failures" to listOf(
            { client, _, _ -> ProcessTransactionSamples.paymentTransactionSample(client, amountOf(9910L, "EUR")) },
            { client, _, _ -> ProcessTransactionSamples.cancelTransactionSample(client, "NO-SUCH-REQUEST") },
            { client, _, _ -> FailureHandlingSamples.transactionOnFailureCallSample(client); true },
            { client, _, _ -> FailureHandlingSamples.transactionOnFailureSample(client); true },
        ),
    )

    /** The group [name] as Samples, or null if there is none. */
    @JvmStatic
    fun of(name: String) = all[name]?.add(name)
}
