package io.renbeza.client.samples

import io.renbeza.client.Client

private object LoginCapabilitiesSample : Function3<Client, Long, Any?, Boolean?> {
    /**
     * ctx is ignored; only the client and timeout are passed on.
     */
    override fun invoke(client: Client, timeout: Long, ctx: Any?): Boolean? {
        return GetConfigSamples.getCapabilitiesSample(client, timeout)
    }
}
