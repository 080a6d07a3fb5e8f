/*
 * Configures the client with the given store id. It returns null instead when the client's
 * capabilities already report it as configured.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client

private class ConfigureSampleStep(
    private val storeId: String?,
) : (Client, Long, Any?) -> Boolean? {

    override fun invoke(client: Client, requestCode: Long, result: Any?): Boolean? =
        if (client.clientManager.capabilities?.readiness?.configured == true)
            null
        else
            ProcessConfigSamples.configureRenbezaSample(client, storeName = storeId, requestCode = requestCode)

}
