/*
 * Logs a readiness value, and each of its six components on its own line when it is non-null, then
 * forwards it to an optional callback.
 */
package io.renbeza.client.samples

import io.renbeza.client.Logger
import io.renbeza.client.Readiness
import io.renbeza.client.component1
import io.renbeza.client.component2
import io.renbeza.client.component3
import io.renbeza.client.component4
import io.renbeza.client.component5
import io.renbeza.client.component6

internal class ReadinessEmitter(
    private val logger: Logger,
    private val callback: ((Readiness?) -> Unit)?
) : Function1<Readiness?, Unit?> {

    override fun invoke(readiness: Readiness?): Unit? {
        logger("Client readiness: %s", readiness)
        if (readiness != null) {
            val (ready, authenticated, configured, quarantined, locked, created) = readiness
            logger(" - ready:         %s", ready)
            logger(" - authenticated: %s", authenticated)
            logger(" - configured:    %s", configured)
            logger(" - quarantined:   %s", quarantined)
            logger(" - locked:        %s", locked)
            // %tT.%<tL prints created as hours:minutes:seconds, then milliseconds, reusing the
            // same argument through <.
            logger(" - created:       %tT.%<tL", created)
        }
        // Returns null when there is no callback, otherwise the callback's Unit.
        return callback?.invoke(readiness)
    }

}
