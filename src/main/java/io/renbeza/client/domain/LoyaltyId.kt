package io.renbeza.client.domain

@Deprecated("As of 1.5.5, use LoyaltyToken", ReplaceWith("LoyaltyToken"))
interface LoyaltyId {

    val id: String
}
