package io.renbeza.client.domain

/**
 * The environment of a client made only to discover the Renbeza apps on the device.
 */
class DiscoveryEnvironment constructor(
    description: String,
    androidId: String?
) : IntegratorEnvironment(description, androidId)
