package io.renbeza.client.meta.dispatch

import android.content.Context
import android.os.Handler
import io.renbeza.client.CallerCallback
import io.renbeza.client.Client
import io.renbeza.client.RenbezaOnTargetApps
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.outcomeOf

/**
 * Target selection of a discovery: runs the multi-target dispatch ([ExecTargetsTask]) of the discovered
 * apps, opens a client for each options [RenbezaOnTargetApps] answers with, and hands the caller each
 * client, failure or incompatible answer on the client's handler.
 */
internal object LaunchTargetSelectionActivity {

    fun startSelection(onTargets: RenbezaOnTargetApps, context: Context, targets: Set<RenbezaTargetApp>, label: String?, handlerResolver: (RenbezaClient?) -> Handler, callback: CallerCallback<Client>) {
        val delivery = CallerCallback<Client.Data> { data, failure ->
            val outcome = outcomeOf(Client::class.java, data?.client, failure)
            with(CallbackDispatcher) {
                handlerResolver(data?.client as? RenbezaClient).postDispatch(5) { outcome.deliverCallback(callback) }
            }
        }
        val handler = CallbackDispatcher.currentHandler
        ExecTargetsTask(ClientHolder, 5, null, !CallbackDispatcher.isOnHandlerThread(handler), handler as? ThreadedHandler,
            CallbackIdRules.formatId(5, true), onTargets, context, targets, label.orEmpty(),
            { data, answer -> answer?.let { data?.copy(client = ClientHolder.createClient(it.options, true)) } ?: data }, delivery).invoke()
    }
}
