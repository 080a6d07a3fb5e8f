/*
 * Holds a store record that rejects an unknown country code when it is built, looks up its time
 * zone lazily, and renders itself in several output formats. The companion writes one ordered
 * field list into bundle, CSV or JSON builders through putFields, and builds full or short text
 * descriptions. toOutput picks a format from the delegate of the requested type. Plain text and
 * plain JSON come from two cached values, and every other case is rebuilt on each call. Equality
 * and hashing use only id, while ordering uses the name.
 */
package io.renbeza.client.meta.acquirer

import io.renbeza.client.delegate
import android.os.PersistableBundle
import io.renbeza.client.LocalisedOutputType
import io.renbeza.client.OutputType
import io.renbeza.client.OutputTypes
import io.renbeza.client.domain.Country
import io.renbeza.client.domain.Store
import io.renbeza.client.meta.dispatch.BundleOutput
import io.renbeza.client.meta.dispatch.CsvWriter
import io.renbeza.client.meta.dispatch.JsonWriter
import io.renbeza.client.meta.dispatch.OutputBuilder
import io.renbeza.client.meta.dispatch.OutputConverter
import io.renbeza.client.meta.dispatch.buildOutput
import io.renbeza.client.meta.process.describe
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode.NONE

class StoreImpl(
    override val id: Long,
    override val acquirerStoreId: String,
    override val name: String,
    override val address: String,
    override val zip: String,
    override val city: String,
    countryCode: String?,
    override val phone: String,
    override val businessRegistrationNumber: String,
    private val timeZoneId: String?,
    val requirePin: Boolean) : Store, OutputConverter {

    /**
     * This is null when timeZoneId is null, and runCatching turns any exception from the lookup
     * into null. An unknown ID gives GMT from TimeZone.getTimeZone, not null. lazy(NONE) takes no
     * lock, so concurrent first reads may each compute the value.
     */
    override val timeZone by lazy(NONE) { runCatching { timeZoneId?.let(TimeZone::getTimeZone) }.getOrNull() }

    /**
     * This runs in the constructor, so a null or unmatched code stops construction with the code
     * in the message.
     */
    override val country: Country = Country[countryCode] ?: throw IllegalArgumentException("!country: $countryCode")

    companion object Formatter {

        // The order of the put calls sets the field order in every format. alternate reaches only
        // the address field, and requirePin goes through putIf with the flag as its condition.
        fun <T> OutputBuilder<T>.putFields(store: StoreImpl, alternate: Boolean, index: Int? = null): OutputBuilder<T> = this
            .put("id", store.id)
            .put("acquirerStoreId", store.acquirerStoreId)
            .put("name", store.name)
            .put("address", store.address, alternate = alternate)
            .put("zip", store.zip)
            .put("city", store.city)
            .put("timeZone", store.timeZone)
            .put("country", store.country)
            .put("currency", store.country.currency(), false)
            .put("phone", store.phone, false)
            .put("businessRegistrationNumber", store.businessRegistrationNumber)
            .putIf("requirePin", store.requirePin) { store.requirePin }

        fun describe(store: StoreImpl): String {
            // The full form lists id through businessRegistrationNumber and then appends the
            // extras.
            return store.describe("Store", *arrayOf<Any?>(store.id, store.acquirerStoreId, store.name, store.address, store.zip, store.city, store.country, store.phone, store.businessRegistrationNumber), *storeExtras(store))
        }

        fun describeShort(store: StoreImpl): String {
            // The short form keeps only acquirerStoreId and name, plus the same extras as the full
            // form.
            return store.describe("Store", *arrayOf<Any?>(store.acquirerStoreId, store.name), *storeExtras(store))
        }

        // The time zone and a set requirePin flag; null entries are left out of the description.
        private fun storeExtras(store: StoreImpl): Array<Any?> = arrayOf(store.timeZone?.id, if (store.requirePin) "requirePin" else null)

        fun toBundle(store: StoreImpl, type: OutputType<PersistableBundle>, alternate: Boolean): PersistableBundle {
            return BundleOutput(type).putFields(store, alternate).build()
        }

        fun toText(store: StoreImpl, type: OutputType<String>, alternate: Boolean, index: Int?): String {
            // index goes to both the CsvWriter and putFields.
            return CsvWriter(type, index).putFields(store, alternate, index).build()
        }

        fun toJsonText(store: StoreImpl, type: OutputType<String>, alternate: Boolean): String {
            return JsonWriter(type).putFields(store, alternate).build()
        }

    }

    override fun <T> writeTo(builder: OutputBuilder<T>, alternate: Boolean, index: Int?): OutputBuilder<T> {
        // Lets an outside builder collect the same fields that the companion formats use.
        return builder.putFields(this, alternate, index)
    }

    override fun compareTo(other: Store): Int {
        // Ignores case, so "Main" and "main" compare as 0 even when their ids differ.
        return name.compareTo(other.name, true)
    }

    override fun equals(other: Any?): Boolean {
        // Any other Store implementation is never equal. Two StoreImpl objects with the same id
        // are equal whatever their other fields hold.
        return if (other !is StoreImpl) false else if (this === other) true else id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun immutable(): Boolean {
        // Every property is a val, and the only lazily computed values are derived from them.
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> toOutput(type: OutputType<T>, alternate: Boolean, index: Int?, logLevel: Int?, tag: String?): T {
        return when (type.delegate()) {
            // With alternate set, this returns the same short form as SHORT_STRING.
            OutputTypes.STRING -> if (!alternate) description else describeShort(this)
            OutputTypes.SHORT_STRING -> describeShort(this)
            // The cached JSON is only used for plain, non-localised output.
            OutputTypes.JSON -> when {
                alternate -> toJsonText(this, type as OutputType<String>, alternate)
                type !is LocalisedOutputType -> json
                else -> toJsonText(this, type as OutputType<String>, alternate)
            }
            OutputTypes.CSV -> toText(this, type as OutputType<String>, alternate, index)
            OutputTypes.BUNDLE -> toBundle(this, type as OutputType<PersistableBundle>, alternate)
            else -> type.buildOutput(this, alternate, index, logLevel, tag)
        } as T
    }

    /**
     * Built on first use and then reused, including by toString.
     */
    val description by lazy(NONE) { describe(this) }

    /**
     * Built with plain JSON and alternate false, which matches the one case that returns it in
     * toOutput.
     */
    val json by lazy(NONE) { toJsonText(this, OutputTypes.JSON, false) }

    override fun toString(): String {
        return description
    }

}
