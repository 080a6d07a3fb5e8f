package io.renbeza.client.meta.dispatch

import android.content.Context
import android.os.Handler
import io.renbeza.client.CallerCallback
import io.renbeza.client.Client
import io.renbeza.client.FailureException
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.outcomeOf
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Target selection of a discovery: hands the discovered apps to [RenbezaOnTargetApps] and opens the
 * client for the first options it answers with; a null answer before any options fails the selection.
 */
internal object LaunchTargetSelectionActivity {

    fun startSelection(onTargets: RenbezaOnTargetApps, context: Context, targets: Set<RenbezaTargetApp>, label: String?, handlerResolver: (RenbezaClient?) -> Handler, callback: CallerCallback<Client>) {
        val answered = AtomicBoolean()
        onTargets.onTargets(context, targets) { options ->
            if (!answered.compareAndSet(false, true)) return@onTargets
            val outcome = try {
                if (options == null) outcomeOf(Client::class.java, null, MetaFailure(code = 310, detailedCode = 128, message = "no target selected: ${label ?: targets}"))
                else outcomeOf(Client::class.java, ClientHolder.createClient(options, true), null)
            } catch (exc: FailureException) {
                outcomeOf(Client::class.java, null, exc.failure)
            }
            with(CallbackDispatcher) {
                handlerResolver(outcome.result as? RenbezaClient).postDispatch(5) { outcome.deliverCallback(callback) }
            }
        }
    }
}
