/*
 * Turns PersistableBundle payloads into client domain objects (acquirer, AID, scheme, store,
 * localized message, payment service provider) and turns failures into negative response codes.
 * The two factory functions pair a client with a logger and return marshallers whose toString
 * comes from describe. Every parse function follows one pattern: a null or empty bundle gives
 * null, fields are read inside a try, and any Throwable becomes null. All but
 * parseLocalizedMessage also log the bundle and the error when a logger is given. Callers
 * therefore see missing data, never exceptions.
 */
package io.renbeza.client.meta.connect

import io.renbeza.client.meta.dispatch.createCode
import io.renbeza.client.meta.dispatch.createCodeOrNull
import io.renbeza.client.notAvailable
import io.renbeza.client.domain.processor
import io.renbeza.client.domain.schemeOf
import android.os.PersistableBundle
import io.renbeza.client.Failure
import io.renbeza.client.Tier
import io.renbeza.client.domain.PaymentProcessor
import io.renbeza.client.domain.Scheme
import io.renbeza.client.meta.acquirer.PaymentServiceProviderImpl
import io.renbeza.client.meta.acquirer.RenbezaAcquirer
import io.renbeza.client.meta.acquirer.RenbezaAid
import io.renbeza.client.meta.acquirer.StoreImpl
import io.renbeza.client.meta.codec.Keys
import io.renbeza.client.meta.dispatch.LocalizedMessage
import io.renbeza.client.meta.dispatch.MetaFailure
import io.renbeza.client.meta.dispatch.FailureCode
import io.renbeza.client.meta.dispatch.RenbezaClient
import io.renbeza.client.meta.logging.Logger
import io.renbeza.client.meta.process.describe
import io.renbeza.client.meta.protocol.ProtocolVersion
import io.renbeza.client.meta.protocol.getPair
import io.renbeza.client.meta.protocol.getRequiredValue
import io.renbeza.client.meta.protocol.getValue
import java.util.Locale

/**
 * The logger defaults to client.currentLog(), which is evaluated each time the factory is called
 * without one.
 */
fun headerMarshaller(client: RenbezaClient, log: Logger = client.currentLog()): MetaBundleCodec = HeaderMarshaller(client, log)

/**
 * Apart from client, log and toString, all behaviour comes from defaults in MetaBundleCodec, since
 * this concrete class overrides nothing else.
 */
class HeaderMarshaller(override val client: RenbezaClient, override val log: Logger) : MetaBundleCodec {
    override fun toString(): String = describe("HeaderMarshaller")
}

fun failureMarshaller(client: RenbezaClient, log: Logger = client.currentLog()): FailureBundler = FailureMarshaller(client, log)

class FailureMarshaller(override val client: RenbezaClient, override val log: Logger) : FailureBundler {
    override fun toString(): String = describe("FailureMarshaller")
}

const val CODE_100 = 100
const val CODE_101 = 101
const val CODE_110 = 110
const val CODE_120 = 120
const val CODE_200 = 200
const val CODE_320 = 320
const val CODE_450 = 450
const val CODE_470 = 470
const val CODE_480 = 480
const val CODE_481 = 481
const val CODE_490 = 490
const val CODE_500 = 500
const val CODE_510 = 510
const val CODE_520 = 520
const val CODE_600 = 600

/**
 * A MetaFailure negates its general code. Any other failure builds a code from its own code,
 * negated, with its origin kept. For example, code 120 becomes createCode(-120, origin).
 */
fun Failure.toErrorResponse(): FailureCode {
    return if (this is MetaFailure) codes.general.negate()
    else createCode(-code, origin)
}

/**
 * Prefers the negated detailed code. A detailed code of 0 counts as absent. For example, a
 * non-meta failure with detailedCode 0 and defaultCode 500 yields createCodeOrNull(500,
 * Tier.LOCAL).
 */
fun Failure.toErrorResponseOrDefault(defaultCode: Int? = null): FailureCode? {
    val negative: FailureCode? = if (this is MetaFailure) {
        // A meta failure without a detailed code has no response at all, not even the default.
        val detailed = codes.detailedCode ?: return null
        // A zero code gives null here, so the default below still applies, unlike the early return
        // for a missing detailed code.
        if (detailed.code == 0) null else detailed.negate()
    } else {
        detailedCode?.let { if (it == 0) null else createCodeOrNull(-it, origin) }
    }
    // The default is passed as given, not negated, and is always tagged with the LOCAL tier.
    return negative ?: if (defaultCode != null) createCodeOrNull(defaultCode, Tier.LOCAL) else null
}

internal fun parseAcquirer(data: PersistableBundle?, terminalId: String, protocol: ProtocolVersion, log: Logger?): RenbezaAcquirer? {
    if (data == null || data.isEmpty) return null

    return try {
        val type = data.getValue<String>(Keys.Domain.PaymentKeys.type)
        var processorName = data.getValue<String>(Keys.Domain.PaymentKeys.processorName)
        // The processor name comes from the first non-null of three sources: the bundle's
        // processorName, the processor derived from terminalId, then the bundle's type.
        if (processorName == null) processorName = terminalId.processor()?.name
        if (processorName == null) processorName = type
        // If the resolver throws for an unknown or null name, the catch below turns the whole
        // acquirer into null.
        val processor = ConstantResolver.instance.resolve(PaymentProcessor::class.java, processorName)
        RenbezaAcquirer.getOrCreate(data.getValue(Keys.Domain.PaymentKeys.id), type, processor)
    } catch (failure: Throwable) {
        // Logs at level 6 with the bundle and the throwable as format arguments, then yields null.
        log?.log(6, failure, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s", data, failure)
        null
    }
}

internal fun parseAid(data: PersistableBundle?, protocol: ProtocolVersion, log: Logger?): RenbezaAid? {
    if (data == null || data.isEmpty) return null

    return try {
        // The payment and account schemes are read together from the name and scheme keys
        // according to the protocol version.
        val (paymentScheme, accountScheme) = data.getPair(Keys.Domain.TerminalKeys.name, Keys.Domain.TerminalKeys.scheme, protocol)
        val aid = data.getValue<String>(Keys.Domain.TerminalKeys.aid)
        // A missing AID becomes an empty string rather than failing the parse.
        return RenbezaAid(aid.orEmpty(), paymentScheme, accountScheme)
    } catch (failure: Throwable) {
        log?.log(6, failure, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s", data, failure)
        null
    }
}

internal fun parseScheme(data: PersistableBundle?, protocol: ProtocolVersion, log: Logger?): Scheme? {
    if (data == null || data.isEmpty) return null

    return try {
        // The id is required and may arrive as any Number, so it is narrowed to Int before
        // comparison.
        val id = data.getRequiredValue<Number>(Keys.Domain.SchemeKeys.id, protocol).toInt()
        // An id equal to Scheme.NO_SCHEME.id gives null, the same result as a missing bundle. The
        // name is optional.
        if (id == Scheme.NO_SCHEME.id) null
        else schemeOf(id, data.getValue(Keys.Domain.SchemeKeys.name))
    } catch (failure: Throwable) {
        log?.log(6, failure, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s", data, failure)
        null
    }
}

internal fun parseStore(data: PersistableBundle?, protocol: ProtocolVersion, log: Logger?): StoreImpl? {
    if (data == null || data.isEmpty) return null

    return try {
        val id = data.getRequiredValue<String>(Keys.Domain.StoreKeys.id, protocol)
        val name = data.getRequiredValue<String>(Keys.Domain.StoreKeys.name, protocol)
        // Only a missing acquirer store id is tolerated. It falls back to the store id string, and
        // the fallback is logged.
        val acquirerStoreId = try {
            data.getRequiredValue<String>(Keys.Domain.StoreKeys.acquirerStoreId, protocol)
        } catch (failure: Throwable) {
            log?.log(6, failure, "Missing acquirer store id, defaulting to store id: %s -> %s", id, name)
            id
        }
        // A non-numeric id such as "12a" throws here, and the outer catch makes the whole store
        // null.
        val storeId = id.toLong()
        val city = data.getRequiredValue<String>(Keys.Domain.StoreKeys.city, protocol)
        val phone = data.getRequiredValue<String>(Keys.Domain.StoreKeys.phone, protocol)
        val businessRegistrationNumber = data.getRequiredValue<String>(Keys.Domain.StoreKeys.businessRegistrationNumber, protocol)
        val country = data.getRequiredValue<String>(Keys.Domain.StoreKeys.country, protocol)
        // A missing requirePin flag means false.
        val requirePin = data.getValue<Boolean>(Keys.Domain.StoreKeys.requirePin) ?: false
        // Values for which notAvailable() is true are treated as absent and later stored as empty
        // strings.
        val address = data.getValue<String>(Keys.Domain.StoreKeys.address)?.takeIf { !it.notAvailable() }
        val postalCode = data.getValue<String>(Keys.Domain.StoreKeys.postalCode)?.takeIf { !it.notAvailable() }

        val description = data.getValue<String>(Keys.Domain.StoreKeys.description)

        StoreImpl(storeId, acquirerStoreId, name, address.orEmpty(), postalCode.orEmpty(), city, country, phone, businessRegistrationNumber, null, requirePin)
    } catch (failure: Throwable) {
        log?.log(6, failure, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s", data, failure)
        null
    }
}

/**
 * All four fields are required. Any failure returns null without logging, since this function
 * takes no logger.
 */
fun parseLocalizedMessage(data: PersistableBundle?, protocol: ProtocolVersion): LocalizedMessage? {
    if (data == null || data.isEmpty) return null

    return try {
        val code = data.getRequiredValue<String>(Keys.FailureKeys.messageCode, protocol)
        val message = data.getRequiredValue<String>(Keys.FailureKeys.message, protocol)
        // Locale.forLanguageTag does not throw on ill-formed tags, so a bad locale string does not
        // by itself drop the message.
        val locale = Locale.forLanguageTag(data.getRequiredValue<String>(Keys.FailureKeys.locale, protocol))
        val domain = data.getRequiredValue<String>(Keys.FailureKeys.domain, protocol)
        LocalizedMessage(code, message, locale, domain)
    } catch (ignore: Throwable) {
        null
    }
}

internal fun parsePaymentServiceProvider(data: PersistableBundle?, protocol: ProtocolVersion, log: Logger?): PaymentServiceProviderImpl? {
    if (data == null || data.isEmpty) return null

    return try {
        // The id is required and the name is optional.
        PaymentServiceProviderImpl.getOrCreate(
            id = data.getRequiredValue(Keys.Domain.TokenKeys.id, protocol),
            name = data.getValue(Keys.Domain.TokenKeys.name)
        )
    } catch (failure: Throwable) {
        log?.log(6, failure, "__5373a1cdd825e982ce083c214308f1bd7bb901592987e912e9377917563ccd23__%s__563119c54c4a0db34cf800bf9804b698__%s", data, failure)
        null
    }
}
