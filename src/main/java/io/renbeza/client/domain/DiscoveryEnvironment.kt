package io.renbeza.client.domain

/**
 * Third IntegratorEnvironment constructor argument is always null here.
 */
class DiscoveryEnvironment constructor(
    description: String?,
    androidId: String?
) : IntegratorEnvironment(description, androidId, null)
