package io.renbeza.client.samples

import io.renbeza.client.Renbeza
import io.renbeza.client.RenbezaTarget
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.domain.Receipt
import io.renbeza.client.domain.Store
import io.renbeza.client.domain.Transaction
import io.renbeza.client.domain.TippingVariants
import io.renbeza.client.domain.UsernamePassword
import io.renbeza.client.domain.amountOf
import io.renbeza.client.transaction.LoyaltyTransaction
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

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

    /** The stand-in's payment app as a target app. */
    private val sandboxApp = RenbezaTargetApp.of("io.renbeza", "sandbox", RenbezaTarget.SANDBOX)

    /** The stand-in's user with [password]. */
    private fun user(password: String) = UsernamePassword.of("solsavio".toCharArray(), password.toCharArray())

    /** Runs the suspend sample [block] on its own coroutine; its Job ends the step. */
    private fun suspended(block: suspend () -> Any?): Sample = { _, _, _ -> GlobalScope.launch { block() } }

    /** The coroutine sample's end: its Case 3 loyalty payment processed (and its result handed on) on the client that replaced the runner's. */
    private fun loyaltyProcessed() = GlobalScope.launch {
        while (Renbeza.clientOrNull()?.transactionManager?.processed()?.any { it.action == LoyaltyTransaction::class.java } != true) delay(50)
        delay(100)
    }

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
            { client, _, t -> GetTransactionCallSamples.getReceiptSample(client, (t as Receipt).requestId, Locale.US) },
            { client, _, _ -> ProcessTransactionSamples.paymentTransactionWithReceiptSample(client, amount) },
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
        "login" to listOf(
            // fixed wrong credentials: refused as invalid (2000), not locked; the right ones then pass
            { client, _, _ -> ProcessConfigCallSamples.loginRenbezaSample(client, user("falsch")) },
            { client, _, _ -> ProcessConfigSamples.loginRenbezaSample(client, user("kellner42")) },
            { client, _, _ -> ProcessConfigCallSamples.loginRenbezaSample(client, user("kellner42"), true) },
            suspended { ProcessConfigCallSuspendSamples.loginRenbezaSample(Renbeza.client(), user("kellner42"), true) },
            { client, _, _ -> ProcessConfigSamples.launchRenbezaSample(client) },
            { client, _, _ -> ProcessConfigCallSamples.launchRenbezaSample(client) },
        ),
        "configure" to listOf(
            { client, _, _ -> GetConfigSamples.getStoresByQuerySample(client, "Nirgendwo") },
            { client, _, _ -> ProcessConfigSamples.configureAtRenbezaSample(client) },
            { client, _, _ -> ProcessConfigCallSamples.configureAtRenbezaSample(client) },
            suspended { ProcessConfigCallSuspendSamples.configureAtRenbezaSample(Renbeza.client()) },
            { client, _, _ -> GetConfigSamples.getStoreSample(client) },
            { client, _, t -> ProcessConfigCallSamples.configureRenbezaSample(client, t as Store) },
        ),
        // the callback forms of the transaction calls
        "calls" to listOf(
            pay("SAMPLE-6"),
            { client, _, _ -> ProcessTransactionCallSamples.refundTransactionSample(client, amount) },
            { client, _, _ -> ProcessTransactionCallSamples.paymentTransactionWithTippingSample(client, amount) },
            { client, _, t -> ProcessTransactionCallSamples.cancelTransactionSample(client, paid(t).requestId) },
            { client, _, _ -> GetTransactionCallSamples.getTransactionsSample(client) },
            suspended { ProcessTransactionCallSuspendSamples.paymentTransactionSample(Renbeza.client(), amount) },
            { client, _, _ -> ProcessTransactionSamples.paymentTransactionWithTippingSample(client, amount) },
            { client, _, _ -> ProcessTransactionSamples.paymentTransactionSample(client, amountOf(1000L, "USD")) },
            { client, _, _ -> GetTransactionSamples.getEndOfDaySample(client) },
        ),
        // getting, creating and replacing the client; the SDK holds one, so client for target disposes the
        // runner's first, and the runner goes on with each client that replaced the one before
        "clients" to listOf(
            { _, _, _ -> ClientSamples.getClientSample() },
            { client, _, _ -> client.log("Client if it exists: %s", Renbeza.clientIfExists()) },
            { _, _, _ -> ClientSamples.getClientOrNullSample() },
            { client, _, _ -> ClientSamples.getOrCreateClientSample(client.clientOptions.application, client.clientOptions.integrator) },
            { client, _, _ -> ClientSamples.clientOptionsCreateClientHandlerSample(client.clientOptions.application, client.clientOptions.integrator, 1) },
            { client, _, _ -> ClientSamples.clientWithOptionsSample(client) },
            { client, _, _ -> client.clientManager.dispose(); ClientSamples.createClientForTargetAppSample(client.clientOptions.application, setOf(client.clientOptions.integrator), sandboxApp) },
            // a label no app on the device carries: no target app, the failure is answered
            { client, _, _ -> client.clientManager.dispose(); ClientSamples.createClientForWhiteLabelAppDelegateSample(client.clientOptions.application, { _, _, callback -> callback.invoke(null) }, "nirgendwo") },
        ),
        // a client of other options in place of the runner's (clientWithOptionsOrNew)
        "coroutine" to listOf(
            { client, _, _ -> ClientSuspendSamples.clientOptionsCoroutineHandlerSample(client.clientOptions.application, integrator = client.clientOptions.integrator); loyaltyProcessed() },
        ),
        // payments whose arguments the SDK's checks refuse before the payment app is asked: a negative amount (1013), a
        // tipping variant the session does not offer (1060), four percentages (1061), a percentage above highTip (1062)
        "arguments" to listOf(
            { client, _, _ -> ProcessTransactionSamples.paymentTransactionSample(client, amountOf(-500L, "EUR")) },
            { client, _, _ -> ProcessTransactionSamples.paymentTransactionWithTippingSample(client, amount, variant = TippingVariants.TIP_BEFORE_TAP) },
            { client, _, _ -> ProcessTransactionSamples.paymentTransactionWithTippingSample(client, amount, variant = TippingVariants.TIP_AFTER_TAP, percentages = listOf(5.0, 10.0, 15.0, 20.0)) },
            { client, _, _ -> ProcessTransactionSamples.paymentTransactionWithTippingSample(client, amount, variant = TippingVariants.TIP_AFTER_TAP, percentages = listOf(8.0), highTip = 5.0) },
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
