package io.renbeza.client.domain

/** Builds the lookup of countries by their alpha-2 code. */
internal val Alpha2Index = { Country.values().associateBy(Country::alpha2) }
