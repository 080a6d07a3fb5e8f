/*
 * Logs in with the given credentials. It returns null instead when no credentials were given or
 * the previous result reports authentication.
 */
package io.renbeza.client.samples

import io.renbeza.client.Capabilities
import io.renbeza.client.Client
import io.renbeza.client.domain.RenbezaCredentials

private class LoginSampleStep(
    private val credentials: RenbezaCredentials?,
) : (Client, Long, Any?) -> Boolean? {

    override fun invoke(client: Client, requestCode: Long, result: Any?): Boolean? =
        if (
            (result as? Capabilities)?.readiness?.authenticated == true ||
            credentials == null
        )
            null
        else
            ProcessConfigSamples.loginRenbezaSample(client, credentials, requestCode = requestCode)

}
