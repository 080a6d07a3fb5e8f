package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.ClientCompatibility
import io.renbeza.client.Logger
import io.renbeza.client.Processed
import io.renbeza.client.Request
import io.renbeza.client.Tier
import io.renbeza.client.domain.Amount
import io.renbeza.client.domain.BatchType
import io.renbeza.client.domain.Country
import io.renbeza.client.domain.Scheme
import io.renbeza.client.domain.TippingOff
import io.renbeza.client.domain.TippingVariant
import io.renbeza.client.domain.batchTypeOf
import io.renbeza.client.domain.posAppTippingOptionsOf
import io.renbeza.client.domain.renbezaAppTippingOptionsOf
import io.renbeza.client.domain.tippingOff
import io.renbeza.client.textOf
import io.renbeza.client.transaction.StoreCard
import io.renbeza.client.transaction.TransactionRequestOptions
import io.renbeza.client.transaction.set

import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * Each sample builds a transaction object, asks the transaction manager for a request, and returns
 * requestFor's result as is. The private callbacks adjust options and then call process().
 */
object ProcessTransactionSamples {

    @JvmStatic
    fun paymentTransactionSample(client: Client, amount: Amount, scheme: Scheme? = null, requestCode: Long? = 242): Boolean {
        val log = client.log
        val payment = SamplePayment(amount, scheme, log)
        return client.transactionManager.requestFor(payment, requestCode) { logPaymentRequest(log, payment, it) }
    }

    @JvmStatic
    fun paymentTransactionLateAmountSample(client: Client, scheme: Scheme? = null): Boolean {
        val log = client.log
        // No amount and no request code are given. The requestFor form without a code is used, and
        // the callback does not log one.
        val payment = LateAmountPayment(scheme, log)
        return client.transactionManager.requestFor(payment) { logPaymentLateAmountRequest(log, payment, it) }
    }

    @JvmStatic
    fun paymentTransactionWithReceiptSample(client: Client, amount: Amount, scheme: Scheme? = null, requestCode: Long? = 1001): Boolean {
        val log = client.log
        val payment = ReceiptPaymentTransaction(amount, scheme, log)
        return client.transactionManager.requestFor(payment, requestCode) { logPaymentWithReceiptRequest(log, payment, it) }
    }

    @JvmStatic
    fun paymentTransactionWithSwitchBackTimeoutSample(client: Client, amount: Amount, switchBackTimeout: Long? = null, requestCode: Long? = 517): Boolean {
        val log = client.log
        // switchBackTimeout is passed by name because it is not in the constructor's positional
        // order used here.
        val payment = PaymentTransactionWithSwitchBackTimeoutSamplePayment(amount, log, switchBackTimeout = switchBackTimeout)
        return client.transactionManager.requestFor(payment, requestCode) { logPaymentWithSwitchBackTimeoutRequest(log, payment, switchBackTimeout, requestCode, it) }
    }

    @JvmStatic
    fun paymentTransactionWithSwitchBackTimeoutAndEarlyResultSample(client: Client, amount: Amount, switchBackTimeout: Long? = null, requestCode: Long? = 650): Boolean {
        val log = client.log
        // Unlike the plain switch-back sample, the timeout is not passed to the payment object
        // here. It reaches the request only through the callback, which sets it on the options
        // together with a local receipt.
        val payment = PaymentTransactionWithSwitchBackTimeoutAndEarlyResultSamplePayment(amount, log)
        return client.transactionManager.requestFor(payment, requestCode) { logPaymentWithSwitchBackTimeoutAndEarlyResultRequest(log, payment, switchBackTimeout, requestCode, it) }
    }

    @JvmStatic
    fun paymentTransactionWithBatchTypeSample(client: Client, amount: Amount, batchType: BatchType? = null, scheme: Scheme? = null, compatibility: ClientCompatibility? = null, requestCode: Long? = 777): Boolean {
        val log = client.log
        val payment = BatchTypePayment(amount, scheme, log, batchType)
        return client.transactionManager.requestFor(payment, requestCode) { logPaymentWithBatchTypeRequest(log, batchType, payment, compatibility, it) }
    }

    @JvmStatic
    fun paymentTransactionWithStoreCardSample(client: Client, amount: Amount, storeCard: StoreCard? = StoreCard.YES, compatibility: ClientCompatibility? = null, requestCode: Long? = 880): Boolean {
        val log = client.log
        // StoreCard is nullable, so else covers null. A null storeCard is logged as "ignoring".
        val label = when (storeCard) {
            StoreCard.YES -> "with lenient"
            StoreCard.NO -> "without"
            StoreCard.YES_OR_CANCEL -> "with strict"
            else -> "ignoring"
        }
        val payment = StoreCardPaymentTransaction(amount, storeCard, log, label)
        return client.transactionManager.requestFor(payment, requestCode) { logPaymentWithStoreCardRequest(log, label, requestCode, payment, compatibility, it) }
    }

    /**
     * The payment, refund and loyalty POS reference number samples all default to request code
     * 888. The code alone does not tell these three apart.
     */
    @JvmStatic
    fun paymentTransactionWithPosReferenceNumberSample(client: Client, amount: Amount, posReferenceNumber: String, compatibility: ClientCompatibility? = null, requestCode: Long? = 888): Boolean {
        val log = client.log
        val payment = PosReferenceNumberPaymentTransaction(amount, posReferenceNumber, log)
        return client.transactionManager.requestFor(payment, requestCode) { logPaymentWithPosReferenceNumberRequest(log, requestCode, posReferenceNumber, payment, compatibility, it) }
    }

    @JvmStatic
    fun paymentTransactionWithSurchargeSample(client: Client, amount: Amount, surcharge: Boolean? = true, compatibility: ClientCompatibility? = null, requestCode: Long? = 833): Boolean {
        val log = client.log
        // The when is exhaustive over Boolean?, covering null, true and false, so no else branch
        // is needed. A null surcharge is logged as "ignoring".
        val label = when (surcharge) {
            null -> "ignoring"
            true -> "with"
            false -> "without"
        }
        val payment = SurchargePaymentTransaction(amount, surcharge, log, label)
        return client.transactionManager.requestFor(payment, requestCode) { logPaymentWithSurchargeRequest(log, label, requestCode, payment, compatibility, it) }
    }

    @JvmStatic
    fun paymentTransactionWithTippingSample(
        client: Client,
        amount: Amount,
        tippingOn: Boolean? = true,
        variant: TippingVariant? = null,
        percentages: List<Double>? = null,
        highTip: Double = 100.0,
        employeeReference: String? = null,
        compatibility: ClientCompatibility? = null,
        requestCode: Long? = 990,
    ): Boolean {
        val log = client.log
        // A null tippingOn adds no tipping options at all. False sends an explicit tippingOff().
        // True uses Renbeza app options when no variant is given, and POS app options built from
        // variant, highTip and percentages otherwise.
        val tipping = when (tippingOn) {
            null -> null
            false -> tippingOff()
            else -> {
                if (variant == null) {
                    renbezaAppTippingOptionsOf(employeeReference)
                } else {
                    // If posAppTippingOptionsOf returns null for the given variant, highTip and
                    // percentages, this falls back to Renbeza app options. Tipping is then still
                    // on.
                    posAppTippingOptionsOf(variant, highTip, percentages, employeeReference)
                        ?: renbezaAppTippingOptionsOf(employeeReference)
                }
            }
        }
        // The label comes from the resolved options, not from tippingOn. A POS variant that fell
        // back to Renbeza app options is therefore still logged as "with".
        val label = when (tipping) {
            null -> "ignoring"
            is TippingOff -> "without"
            else -> "with"
        }
        val payment = PaymentTransactionWithTippingSamplePayment(amount, tipping, log, label)
        return client.transactionManager.requestFor(payment, requestCode) { logPaymentWithTippingRequest(log, label, requestCode, payment, compatibility, it) }
    }

    @JvmStatic
    fun cancelTransactionSample(client: Client, requestId: String? = null, locale: Locale? = null, requestCode: Long? = null): Boolean {
        val log = client.log
        val cancellation = CancelTransactionCallback(requestId, log)
        return client.transactionManager.requestFor(cancellation, requestCode) { logCancelTransactionRequest(log, requestCode, cancellation, locale, it) }
    }

    @JvmStatic
    fun cancelTransactionProcessedSample(client: Client, requestId: String? = null): Boolean {
        val log = client.log
        // With no requestId, the first entry of processed() is used. An empty list gives null,
        // which is rejected below without sending any request.
        val processed = if (requestId != null) client.transactionManager.processed(requestId) else client.transactionManager.processed().firstOrNull()
        when {
            processed == null -> {
                log("Cannot find processed object: %s", requestId)
                return false
            }

            // Only a processed object that reports itself cancellable is turned into a
            // cancellation request. Otherwise false is returned and nothing is sent.
            !processed.cancellable -> {
                log("Processed object not cancellable: %s", processed)
                return false
            }

            else -> {
                log("Processed transaction to cancel: %s", processed)
                val cancellation = CancelTransactionProcessedCallback(processed, log)
                // No request code is passed, so this uses the requestFor form without one. The
                // callback then logs the processed object instead of a code.
                return client.transactionManager.requestFor(cancellation) { logCancelProcessedRequest(log, processed, cancellation, it) }
            }
        }
    }

    @JvmStatic
    fun refundTransactionSample(client: Client, amount: Amount, scheme: Scheme? = null, requestCode: Long? = null): Boolean {
        val log = client.log
        val refund = RefundTransactionSampleRefund(amount, scheme, log)
        return client.transactionManager.requestFor(refund, requestCode) { logRefundTransactionRequest(log, requestCode, refund, it) }
    }

    @JvmStatic
    fun refundTransactionWithPosReferenceNumberSample(client: Client, amount: Amount, posReferenceNumber: String, compatibility: ClientCompatibility? = null, requestCode: Long? = 888): Boolean {
        val log = client.log
        val refund = RefundTransactionWithPosReferenceNumberSampleRefund(amount, posReferenceNumber, log)
        return client.transactionManager.requestFor(refund, requestCode) { logRefundWithPosReferenceNumberRequest(log, requestCode, posReferenceNumber, refund, compatibility, it) }
    }

    @JvmStatic
    fun refundTransactionLateAmountSample(client: Client, scheme: Scheme? = null): Boolean {
        val log = client.log
        // No amount and no request code are given, just as in the late amount payment sample.
        val refund = RefundTransactionLateAmountSampleRefund(scheme, log)
        return client.transactionManager.requestFor(refund) { logRefundLateAmountRequest(log, refund, it) }
    }

    @JvmStatic
    fun loyaltyTransactionSample(client: Client, amount: Amount, scheme: Scheme? = null, requestCode: Long? = null): Boolean {
        val log = client.log
        val loyaltyPayment = LoyaltyPaymentCallback(amount, scheme, log)
        return client.transactionManager.requestFor(loyaltyPayment, requestCode) { logLoyaltyTransactionRequest(log, requestCode, loyaltyPayment, it) }
    }

    @JvmStatic
    fun loyaltyTransactionWithProcessingUpdatesSample(client: Client, amount: Amount, scheme: Scheme? = null): Boolean {
        val log = client.log
        val loyaltyPayment = LoyaltyTransactionWithProcessingUpdatesSampleLoyaltyPayment(amount, scheme, log)
        // No request code is passed, so this loyalty sample uses the requestFor form without one.
        return client.transactionManager.requestFor(loyaltyPayment) { logLoyaltyWithProcessingUpdatesRequest(log, loyaltyPayment, it) }
    }

    /**
     * posReferenceNumber has no default but follows the defaulted scheme. A Kotlin caller that
     * leaves out scheme must pass posReferenceNumber by name.
     */
    @JvmStatic
    fun loyaltyTransactionWithPosReferenceNumberSample(client: Client, amount: Amount, scheme: Scheme? = null, posReferenceNumber: String, compatibility: ClientCompatibility? = null, requestCode: Long? = 888): Boolean {
        val log = client.log
        val loyaltyPayment = LoyaltyPaymentWithPosReferenceNumberCallback(amount, scheme, posReferenceNumber, log)
        return client.transactionManager.requestFor(loyaltyPayment, requestCode) { logLoyaltyWithPosReferenceNumberRequest(log, requestCode, posReferenceNumber, loyaltyPayment, compatibility, it) }
    }

    @JvmStatic
    fun loyaltyTransactionWithStoreCardSample(
        client: Client,
        amount: Amount,
        storeCard: StoreCard? = StoreCard.YES,
        compatibility: ClientCompatibility? = null,
        requestCode: Long? = 881,
    ): Boolean {
        val log = client.log
        // Same labelling as the payment store card sample: else covers a null storeCard and gives
        // "ignoring".
        val label = when (storeCard) {
            StoreCard.YES -> "with lenient"
            StoreCard.NO -> "without"
            StoreCard.YES_OR_CANCEL -> "with strict"
            else -> "ignoring"
        }
        val loyaltyPayment = LoyaltyTransactionWithStoreCardSampleLoyaltyPayment(amount, storeCard, log, label)
        return client.transactionManager.requestFor(loyaltyPayment, requestCode) { logLoyaltyWithStoreCardRequest(log, label, requestCode, storeCard, loyaltyPayment, compatibility, it) }
    }

    @JvmStatic
    fun loyaltyTransactionWithSurchargeSample(client: Client, amount: Amount, surcharge: Boolean? = true, compatibility: ClientCompatibility? = null, requestCode: Long? = 835): Boolean {
        val log = client.log
        // Exhaustive over Boolean?, so a null surcharge gets its own "ignoring" label.
        val label = when (surcharge) {
            null -> "ignoring"
            true -> "with"
            false -> "without"
        }
        val loyaltyPayment = LoyaltyTransactionWithSurchargeSampleLoyaltyPayment(amount, surcharge, log, label)
        return client.transactionManager.requestFor(loyaltyPayment, requestCode) { logLoyaltyWithSurchargeRequest(log, label, requestCode, loyaltyPayment, compatibility, it) }
    }

    @JvmStatic
    fun loyaltyTransactionWithTippingSample(
        client: Client,
        amount: Amount,
        tippingOn: Boolean? = true,
        variant: TippingVariant? = null,
        percentages: List<Double>? = null,
        highTip: Double = 100.0,
        employeeReference: String? = null,
        compatibility: ClientCompatibility? = null,
        requestCode: Long? = 991,
    ): Boolean {
        val log = client.log
        // Same mapping as the payment tipping sample. A null tippingOn adds no options, false
        // turns tipping off, and a null result from posAppTippingOptionsOf falls back to Renbeza
        // app options.
        val tipping = when (tippingOn) {
            null -> null
            false -> tippingOff()
            else -> {
                if (variant == null) {
                    renbezaAppTippingOptionsOf(employeeReference)
                } else {
                    posAppTippingOptionsOf(variant, highTip, percentages, employeeReference)
                        ?: renbezaAppTippingOptionsOf(employeeReference)
                }
            }
        }
        val label = when (tipping) {
            null -> "ignoring"
            is TippingOff -> "without"
            else -> "with"
        }
        val loyaltyPayment = LoyaltyTippingPayment(amount, tipping, log, label)
        return client.transactionManager.requestFor(loyaltyPayment, requestCode) { logLoyaltyWithTippingRequest(log, label, requestCode, loyaltyPayment, compatibility, it) }
    }

    @JvmStatic
    fun processPendingTransactionSample(client: Client, requestId: String? = null, receipt: Tier? = null, requestCode: Long? = null): Boolean {
        val log = client.log
        val pendingTransaction = ProcessPendingTransactionSamplePendingTransaction(requestId, log)
        return client.transactionManager.requestFor(pendingTransaction, requestCode) { logProcessPendingTransactionRequest(log, requestCode, pendingTransaction, receipt, it) }
    }

    /**
     * Called with the request created for the payment. The request is logged and processed without
     * any change to its options.
     */
    private fun logPaymentRequest(logger: Logger, payment: SamplePayment, request: Request) {
        logger("Got request id for payment: (%s, %s) -> %s: %s", request.id, request.requestCode ?: "no code", payment, request.capabilities) // log request id, payment and request's capabilities
        request.process() // initiate request processing
    }

    private fun logPaymentLateAmountRequest(logger: Logger, payment: LateAmountPayment, request: Request) {
        logger("Got request id for payment: %s -> %s", request.id, payment) // log request id and payment
        request.process() // initiate request processing
    }

    private fun logPaymentWithReceiptRequest(logger: Logger, payment: ReceiptPaymentTransaction, request: Request) {
        logger("Got request id for payment: (%s, %s) -> %s", request.id, request.requestCode ?: "no code", payment) // log request id and payment
        // The `as` cast requires the options to be TransactionRequestOptions; any other type
        // throws ClassCastException. The options are changed before process() is called.
        with(request.options as TransactionRequestOptions) {
            receipt = Tier.LOCAL // customize request's options to update receipt to local receipt
            cardHolderLocale = Locale.US // customize request's options to make local receipt use US locale
        }
        request.process() // initiate request processing
    }

    private fun logPaymentWithSwitchBackTimeoutRequest(logger: Logger, payment: PaymentTransactionWithSwitchBackTimeoutSamplePayment, switchBackTimeout: Long?, requestCode: Long?, request: Request) {
        logger("Got request id for payment: (%s, %s) -> %s: %s", request.id, request.requestCode ?: "no code", payment, request.capabilities) // log request id, payment and request's capabilities
        // A null timeout is assigned too. Only the log line below is skipped for null.
        request.options.switchBackTimeout = switchBackTimeout // customize request's options to initiate switch back after the given timeout when request is complete in Renbeza
        if (switchBackTimeout != null) logger("Initiating switch back after at most ~%dms when request is complete in Renbeza: %s -> %s", switchBackTimeout, requestCode, request)
        request.process() // initiate request processing
    }

    private fun logPaymentWithSwitchBackTimeoutAndEarlyResultRequest(logger: Logger, payment: PaymentTransactionWithSwitchBackTimeoutAndEarlyResultSamplePayment, switchBackTimeout: Long?, requestCode: Long?, request: Request) {
        logger("Got request id for payment: (%s, %s) -> %s: %s", request.id, request.requestCode ?: "no code", payment, request.capabilities) // log request id, payment and request's capabilities
        // The switch-back timeout and a local receipt are both set on the same options object
        // before processing.
        with(request.options as TransactionRequestOptions) {
            this.switchBackTimeout = switchBackTimeout // customize request's options to initiate switch back after the given timeout when request is complete in Renbeza
            receipt = Tier.LOCAL // customize request's options to update receipt to local receipt
        }
        if (switchBackTimeout != null) logger("Initiating switch back after at most ~%dms when request is complete in Renbeza: %s -> %s", switchBackTimeout, requestCode, request)
        request.process() // initiate request processing
    }

    private fun logPaymentWithBatchTypeRequest(logger: Logger, batchType: BatchType?, payment: BatchTypePayment, compatibility: ClientCompatibility?, request: Request) {
        logger("Got request id for payment with batch type: (%s, %s, %s) -> %s: %s", request.id, request.requestCode ?: "no code", batchType, payment, request.capabilities) // log request id, payment and request's capabilities
        with(request.options as TransactionRequestOptions) {
            // A null batchType is not passed through. It is replaced by batchTypeOf(9), so this
            // sample always forces some batch type.
            this.batchType = batchType ?: batchTypeOf(9) // customize request's options to force the given batch type - if null, use batch type 9
            this.compatibility = compatibility // customize request's options to force the given compatibility mode
        }
        request.process() // initiate request processing
    }

    private fun logPaymentWithStoreCardRequest(logger: Logger, label: String, requestCode: Long?, payment: StoreCardPaymentTransaction, compatibility: ClientCompatibility?, request: Request) {
        // The code logged here is the requestCode argument, not request.requestCode as in the
        // plain payment callback. A null argument is logged as "no code".
        logger("Got request id for payment %s store card: (%s, %s) -> %s: %s", label, request.id, requestCode ?: "no code", payment, request.capabilities) // log request id, payment (note: store card option), and request's capabilities
        with(request.options as TransactionRequestOptions) {
            this.compatibility = compatibility // customize request's options (note: force the given compatibility mode)
            setCardHolderLocale(Country.UnitedKingdom) // customize request's options (note: customize capture store card confirmation text)
            val confirmationTexts = textOf("Store @{cardName}?", "Please confirm storing your @{cardName}")
            set(200, confirmationTexts) // customize request's options - insert the custom confirmation texts into the options
        }
        request.process() // initiate request processing
    }

    private fun logPaymentWithPosReferenceNumberRequest(logger: Logger, requestCode: Long?, posReferenceNumber: String, payment: PosReferenceNumberPaymentTransaction, compatibility: ClientCompatibility?, request: Request) {
        logger("Got request id for payment with pos reference number: (%s, %s, %s) -> %s: %s", request.id, requestCode ?: "no code", posReferenceNumber, payment, request.capabilities) // log request id, pos reference number, payment (note: pos reference number option), and request's capabilities
        request.options.compatibility = compatibility // customize request's options (note: force the given compatibility mode)
        request.process() // initiate request processing
    }

    private fun logPaymentWithSurchargeRequest(logger: Logger, label: String, requestCode: Long?, payment: SurchargePaymentTransaction, compatibility: ClientCompatibility?, request: Request) {
        logger("Got request id for payment %s surcharge: (%s, %s) -> %s: %s", label, request.id, requestCode ?: "no code", payment, request.capabilities) // log request id, payment (note: surcharge option) and request's capabilities
        with(request.options as TransactionRequestOptions) {
            this.compatibility = compatibility // customize request's options (note: force the given compatibility mode)
            setCardHolderLocale(Country.UnitedKingdom) // customize request's options (note: customize capture surcharge confirmation text)
            // The placeholders are filled from the transaction. With an amount of 100.00 and a
            // surcharge of 2.00, the body reads "100.00 + 2.00 = 102.00".
            val confirmationTexts = textOf("Surcharge of @{amountSurcharge} applied", "@{amount} + @{amountSurcharge} = @{amountFinal}")
            set(110, confirmationTexts) // customize request's options (note: insert the custom confirmation texts into the options)
        }
        request.process() // initiate request processing
    }

    private fun logPaymentWithTippingRequest(logger: Logger, label: String, requestCode: Long?, payment: PaymentTransactionWithTippingSamplePayment, compatibility: ClientCompatibility?, request: Request) {
        logger("Got request id for payment %s tipping: (%s, %s) -> %s: %s", label, request.id, requestCode ?: "no code", payment, request.capabilities) // log request id, payment (note: tipping option) and request's capabilities
        with(request.options as TransactionRequestOptions) {
            this.compatibility = compatibility // customize request's options (note: force the given compatibility mode)
            setCardHolderLocale(Country.UnitedKingdom) // customize request's options (note: customize capture tipping decision text)
            val confirmationTexts = textOf("Add tip?", "Your total is @{amount}. Adding a tip is a great way to show appreciation for excellent service.")
            set(120, confirmationTexts) // customize request's options (note: insert the custom confirmation texts into the options)
        }
        request.process() // initiate request processing
    }

    private fun logLoyaltyTransactionRequest(logger: Logger, requestCode: Long?, loyaltyPayment: LoyaltyPaymentCallback, request: Request) {
        logger("Got request id for loyalty payment: (%s, %s) -> %s", request.id, requestCode ?: "no code", loyaltyPayment) // log request id and loyalty payment
        with(request.options as TransactionRequestOptions) {
            cardHolderLocale = Locale.US // customize request's options to make receipt and customized payment loyalty texts use US locale (note: receipt and payment loyalty texts use card-holder locale)
            appLocale = Locale("da", "DK") // customize request's options to make customized payment loyalty texts use Danish locale (note: customized payment loyalty texts use app locale)
            // With an amount of 100.00 and a final amount of 90.00, the body reads "100.00 - 90.00
            // = 10.00", followed by the discount percentage in brackets.
            val loyaltyTexts = textOf("Loyalty payment of @{amountFinal}", "@{amount} - @{amountFinal} = @{amountDiscount} (@{amountDiscountPercentage})") // localized loyalty receipt
            set(100, loyaltyTexts)
        }
        request.process() // initiate request processing
    }

    private fun logLoyaltyWithProcessingUpdatesRequest(logger: Logger, loyaltyPayment: LoyaltyTransactionWithProcessingUpdatesSampleLoyaltyPayment, request: Request) {
        logger("Got request id for loyalty payment: %s -> %s", request.id, loyaltyPayment) // log request id and loyalty payment
        with(request.options as TransactionRequestOptions) {
            cardHolderLocale = Locale.US // customize request's options to make receipt and customized payment loyalty texts use US locale (note: receipt and payment loyalty texts use card-holder locale)
            // Country.Denmark.locale() is used here where the plain loyalty sample builds
            // Locale("da", "DK") directly. Both set the app locale for the loyalty texts.
            appLocale = Country.Denmark.locale() // customize request's options to make customized payment loyalty texts use Danish locale (note: customized payment loyalty texts use app locale)
            val loyaltyTexts = textOf("Loyalty payment of @{amountFinal}", "@{amount} - @{amountFinal} = @{amountDiscount} (@{amountDiscountPercentage})") // localized loyalty receipt
            set(100, loyaltyTexts)
        }
        request.process() // initiate request processing
    }

    private fun logLoyaltyWithPosReferenceNumberRequest(logger: Logger, requestCode: Long?, posReferenceNumber: String, loyaltyPayment: LoyaltyPaymentWithPosReferenceNumberCallback, compatibility: ClientCompatibility?, request: Request) {
        logger("Got request id for loyalty payment with pos reference number: (%s, %s, %s) -> %s: %s", request.id, requestCode ?: "no code", posReferenceNumber, loyaltyPayment, request.capabilities) // log request id, pos reference number and loyalty payment (note: pos reference number option)
        request.options.compatibility = compatibility // customize request's options (note: force the given compatibility mode)
        request.process() // initiate request processing
    }

    private fun logLoyaltyWithStoreCardRequest(logger: Logger, label: String, requestCode: Long?, storeCard: StoreCard?, loyaltyPayment: LoyaltyTransactionWithStoreCardSampleLoyaltyPayment, compatibility: ClientCompatibility?, request: Request) {
        logger("Got request id for loyalty payment %s store card: (%s, %s, %s) -> %s: %s", label, request.id, requestCode ?: "no code", storeCard, loyaltyPayment, request.capabilities) // log request id, store card, loyalty payment (note: store card option), and request's capabilities
        with(request.options as TransactionRequestOptions) {
            this.compatibility = compatibility // customize request's options (note: force the given compatibility mode)
            cardHolderLocale = Locale.US // customize request's options (note: customize capture store card confirmation text)
            // Unlike the plain loyalty sample, this body also starts with the card name.
            val loyaltyTexts = textOf("Loyalty payment of @{amountFinal}", "@{cardName}: @{amount} - @{amountFinal} = @{amountDiscount} (@{amountDiscountPercentage})") // localized loyalty receipt
            set(100, loyaltyTexts)
            // Key 200 carries the same store card confirmation texts as in the payment store card
            // sample. The loyalty texts go under their own key just above.
            val confirmationTexts = textOf("Store @{cardName}?", "Please confirm storing your @{cardName}")
            set(200, confirmationTexts) // customize request's options - insert the custom confirmation texts into the options
        }
        request.process() // initiate request processing
    }

    private fun logLoyaltyWithSurchargeRequest(logger: Logger, label: String, requestCode: Long?, loyaltyPayment: LoyaltyTransactionWithSurchargeSampleLoyaltyPayment, compatibility: ClientCompatibility?, request: Request) {
        logger("Got request id for loyalty payment %s surcharge: (%s, %s) -> %s: %s", label, request.id, requestCode ?: "no code", loyaltyPayment, request.capabilities) // log request id, loyalty payment (note: surcharge option), and request's capabilities
        with(request.options as TransactionRequestOptions) {
            this.compatibility = compatibility // customize request's options (note: force the given compatibility mode)
            setCardHolderLocale(Country.UnitedKingdom) // customize request's options (note: customize capture surcharge confirmation text)
            val loyaltyTexts = textOf("Loyalty payment of @{amountFinal}", "@{cardName}: @{amount} - @{amountFinal} = @{amountDiscount} (@{amountDiscountPercentage})") // localized loyalty receipt
            set(100, loyaltyTexts)
            // Key 110 carries the same surcharge texts as in the payment surcharge sample, next to
            // the loyalty texts under key 100.
            val confirmationTexts = textOf("Surcharge of @{amountSurcharge} applied", "@{amount} + @{amountSurcharge} = @{amountFinal}")
            set(110, confirmationTexts) // customize request's options (note: insert the custom confirmation texts into the options)
        }
        request.process() // initiate request processing
    }

    private fun logLoyaltyWithTippingRequest(logger: Logger, label: String, requestCode: Long?, loyaltyPayment: LoyaltyTippingPayment, compatibility: ClientCompatibility?, request: Request) {
        logger("Got request id for loyalty payment %s tipping: (%s, %s) -> %s: %s", label, request.id, requestCode ?: "no code", loyaltyPayment, request.capabilities) // log request id, loyalty payment (note: tipping option), and request's capabilities
        with(request.options as TransactionRequestOptions) {
            this.compatibility = compatibility // customize request's options (note: force the given compatibility mode)
            setCardHolderLocale(Country.UnitedKingdom) // customize request's options (note: customize capture tipping decision text)
            val loyaltyTexts = textOf("Loyalty payment of @{amountFinal}", "@{cardName}: @{amount} - @{amountFinal} = @{amountDiscount} (@{amountDiscountPercentage})") // localized loyalty receipt
            set(100, loyaltyTexts)
            // Key 120 carries the same tipping texts as in the payment tipping sample, next to the
            // loyalty texts under key 100.
            val confirmationTexts = textOf("Add tip?", "Your total is @{amount}. Adding a tip is a great way to show appreciation for excellent service.")
            set(120, confirmationTexts) // customize request's options (note: insert the custom confirmation texts into the options)
        }
        request.process() // initiate request processing
    }

    private fun logProcessPendingTransactionRequest(logger: Logger, requestCode: Long?, pendingTransaction: ProcessPendingTransactionSamplePendingTransaction, receipt: Tier?, request: Request) {
        logger("Got request id to process pending transaction: (%s, %s) -> %s", request.id, requestCode ?: "no code", pendingTransaction) // log request id and pending transaction
        with(request.options as TransactionRequestOptions) {
            // The receipt tier is assigned even when null, so a null argument is set on the
            // options as is rather than skipped.
            this.receipt = receipt
            // Processing updates are switched on for every pending transaction request made by
            // this sample.
            processingUpdates = true
            // The log messages elsewhere in this file treat the switch-back timeout as
            // milliseconds, so this asks for a switch back after about one second.
            switchBackTimeout = 1000
        }

        request.process() // initiate request processing
    }

    private fun logCancelTransactionRequest(logger: Logger, requestCode: Long?, cancellation: CancelTransactionCallback, locale: Locale?, request: Request) {
        logger("Got request id for cancellation transaction: (%s, %s) -> %s", request.id, requestCode ?: "no code", cancellation) // log request id and cancellation
        if (locale != null) { // keep the default locale if none is given
            with(request.options as TransactionRequestOptions) {
                cardHolderLocale = locale // customize request's options to make cancellation's always-present result (if not switch back) use given locale
            }
        }
        request.process() // initiate request processing
    }

    private fun logCancelProcessedRequest(logger: Logger, processed: Processed, cancellation: CancelTransactionProcessedCallback, request: Request) {
        logger("Got request id for cancellation transaction: %s -> %s: %s", request.id, processed, cancellation) // log request id, previously processed and cancellation
        request.process() // initiate request processing
    }

    private fun logRefundTransactionRequest(logger: Logger, requestCode: Long?, refund: RefundTransactionSampleRefund, request: Request) {
        logger("Got request id for refund: (%s, %s) -> %s", request.id, requestCode ?: "no code", refund) // log request id and refund
        request.process() // initiate request processing
    }

    private fun logRefundLateAmountRequest(logger: Logger, refund: RefundTransactionLateAmountSampleRefund, request: Request) {
        logger("Got request id for refund: %s -> %s", request.id, refund) // log request id and refund
        request.process() // initiate request processing
    }

    private fun logRefundWithPosReferenceNumberRequest(logger: Logger, requestCode: Long?, posReferenceNumber: String, refund: RefundTransactionWithPosReferenceNumberSampleRefund, compatibility: ClientCompatibility?, request: Request) {
        logger("Got request id for refund with pos reference number: (%s, %s, %s) -> %s: %s", request.id, requestCode ?: "no code", posReferenceNumber, refund, request.capabilities) // log request id, pos reference number and refund (note: pos reference number Option)
        request.options.compatibility = compatibility // customize request's options (note: force the given compatibility mode)
        request.process() // initiate request processing
    }
}
