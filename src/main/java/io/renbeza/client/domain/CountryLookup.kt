package io.renbeza.client.domain

/** Resolves the parent country from its raw code, if any. */
@Suppress("FunctionName")
internal fun CountryLookup(countryCode: String?) = {
    countryCode?.let(Country.Countries::of)
}
