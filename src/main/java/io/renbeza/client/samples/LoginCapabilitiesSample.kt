package io.renbeza.client.samples

import io.renbeza.client.Client

private object LoginCapabilitiesSample : Function3<Client, Long, Any?, Boolean?> {
    /**
     * result is ignored; only the client and request code are passed on.
     */
    override fun invoke(client: Client, requestCode: Long, result: Any?): Boolean? {
        return GetConfigSamples.getCapabilitiesSample(client, requestCode)
    }
}
