package io.renbeza.client.domain

/** Builds the lookup of countries by their alpha-3 code. */
internal val Alpha3Index = { Country.values().associateBy(Country::alpha3) }
