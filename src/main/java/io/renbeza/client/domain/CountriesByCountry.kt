package io.renbeza.client.domain

/** Groups countries under their parent country; each group starts with the parent itself. */
internal val CountriesByCountry = {
    HashMap<Country, MutableList<Country>>().apply {
        // Countries with no parent are skipped; only referenced parents become keys.
        for (country in Country.values()) country.country?.let { parent ->
            getOrPut(parent) { arrayListOf(parent) } += country
        }
    }
}
