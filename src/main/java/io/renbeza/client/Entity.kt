package io.renbeza.client

/**
 * The party a transaction belongs to, on the tier where it is recorded.
 */
enum class Entity(val tier: Tier) {
    POS(Tier.LOCAL),
    RENBEZA(Tier.REMOTE)
}
