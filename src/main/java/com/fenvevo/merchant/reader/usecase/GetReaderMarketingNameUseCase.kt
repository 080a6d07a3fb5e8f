/*
 * Gives the display name of a reader type; some names depend on the business country read from the
 * identity model.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

class GetReaderMarketingNameUseCase @Inject constructor(
    private val identityModel: IdentityModel,
) {

    companion object {
        const val US_COUNTRY_CODE = "US"
        const val BRAZIL_COUNTRY_CODE = "BR"
    }

    operator fun invoke(reader: Reader.Type): String {
        // Exact, case-sensitive comparison: any country other than US or BR leaves both flags
        // false, so the default names apply.
        val isUs = identityModel.getBusinessCountryCode().equals(US_COUNTRY_CODE)
        val isBrazil = identityModel.getBusinessCountryCode().equals(BRAZIL_COUNTRY_CODE)

        return when (reader) {
            Reader.Type.SOLO -> "Solo"
            Reader.Type.SOLO_UL -> "Solo Lite"
            // All three PinPlus variants share one name, shown as Top only in Brazil.
            Reader.Type.PIN_PLUS, Reader.Type.PIN_PLUS_LITE, Reader.Type.PIN_PLUS_CLESS -> if (!isBrazil)
                "PinPlus"
            else
                "Top"
            Reader.Type.AIR -> if (!isUs) "Air" else "Plus"
            Reader.Type.AIR_LITE -> if (!isUs) "Air Lite" else "Plus"
            Reader.Type.THREE_G -> if (!isUs) "3G" else "Pro"
        }
    }
}
