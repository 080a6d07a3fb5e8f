package com.fenvevo.analyticskit.model

/** Stand-in: a feature switched on for all, or for listed countries and merchant codes. */
data class RemoteFeatureConfiguration(
    val enabled: Boolean = false,
    val countries: List<String>? = null,
    val merchantCodes: List<String>? = null,
) {
    fun isFeatureEnabled(country: String?, merchantCode: String?): Boolean =
        enabled || countries.orEmpty().contains(country) || merchantCodes.orEmpty().contains(merchantCode)

    companion object {
        /** "all", or a comma separated list of country and merchant codes. */
        fun fromCsv(value: String): RemoteFeatureConfiguration {
            val items = value.split(',').map { it.trim() }.filter { it.isNotEmpty() }
            return RemoteFeatureConfiguration(enabled = "all" in items, countries = items, merchantCodes = items)
        }
    }
}
