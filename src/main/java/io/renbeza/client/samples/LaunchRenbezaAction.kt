/*
 * Reports the outcome of a Renbeza launch request through the logger, adding whether the POS app
 * is resumed or in the background and its posAppName.
 */
package io.renbeza.client.samples

import io.renbeza.client.Client
import io.renbeza.client.Failure
import io.renbeza.client.Logger
import io.renbeza.client.Manager
import io.renbeza.client.Request
import io.renbeza.client.config.LaunchRenbeza

/**
 * Launches the Renbeza app and logs whether it was launched and whether the POS app is resumed.
 */
class LaunchRenbezaAction(
        override val action: String?,
        private val client: Client,
        private val logger: Logger,
        private val posAppName: String
) : LaunchRenbeza {

    override fun onFailure(manager: Manager<*>, request: Request, failure: Failure) {
        val text = if (request == null) "Could not get request id for launch: %s"
        else "Could not process launch: $request -> %s"
        logger(failure.asFailureException(request), text, failure)
    }

    override fun onSuccess(request: Request, result: Boolean) {
        val descriptor = request.capabilities!!.descriptor
        // The resume state is read when success is reported, not when the launch happened.
        val resume = if (client.clientManager.resumed) "resumed" else "in background"
        if (result)
            // A missing appLocale is printed as "unknown".
            logger("Launched Renbeza app with %s locale, pos app %s (was %s): %s", request.options.appLocale ?: "unknown", resume, posAppName, descriptor)
        else
            logger("Could not launch Renbeza app, pos app %s (was %s): %s", resume, posAppName, descriptor)
    }
}
