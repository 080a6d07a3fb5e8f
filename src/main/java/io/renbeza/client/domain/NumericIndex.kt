package io.renbeza.client.domain

/** Builds the lookup of countries by their numeric code. */
internal val NumericIndex = { Country.values().associateBy(Country::numeric) }
