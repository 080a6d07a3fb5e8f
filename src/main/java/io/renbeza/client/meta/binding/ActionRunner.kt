/*
 * Pairs one subscription with a bundle, so calling it delivers that bundle to the subscription.
 */
package io.renbeza.client.meta.binding

import android.os.Bundle

internal class ActionRunner(
    private val subscription: ActionReceiver.Subscription,
    private val bundle: Bundle,
) : () -> Unit {
    override fun invoke() = subscription.run {
        deliver(bundle)
    }
}
