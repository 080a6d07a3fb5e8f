/*
 * Picks the string-array resource that lists troubleshooting readers for the merchant's business
 * country, based on the country code read from the injected identity model.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

class GetTroubleshootedReaderArrayByCountryUseCase @Inject constructor(
    private val identityModel: IdentityModel
) {

    operator fun invoke(): Int {
        // Codes match exactly and are case-sensitive, so any unlisted value, such as "DE" or a
        // lowercase "br", falls through to the other-countries array.
        return when (identityModel.businessCountryCode) {
            AUSTRALIA_COUNTRY_CODE -> R.array.reader_australia
            COLOMBIA_COUNTRY_CODE -> R.array.reader_colombia
            PERU_COUNTRY_CODE -> R.array.reader_peru
            BRAZIL_COUNTRY_CODE -> R.array.reader_brazil
            US_COUNTRY_CODE -> R.array.reader_usa
            else -> R.array.reader_other_countries
        }
    }

    companion object {
        const val BRAZIL_COUNTRY_CODE = "BR"
        const val AUSTRALIA_COUNTRY_CODE = "AU"
        const val COLOMBIA_COUNTRY_CODE = "CO"
        const val PERU_COUNTRY_CODE = "PE"
        const val US_COUNTRY_CODE = "US"
    }
}
