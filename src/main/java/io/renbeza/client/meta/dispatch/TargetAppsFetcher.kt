/*
 * Fetches the installed target apps from a resolver and hands either the set or a failure to the
 * caller's callback.
 */
package io.renbeza.client.meta.dispatch

import io.renbeza.client.outcomeOf
import io.renbeza.client.CallerCallback
import io.renbeza.client.FailureException
import io.renbeza.client.RenbezaTargetApp
import io.renbeza.client.meta.connect.TargetAppResolver

class TargetAppsFetcher(private val callback: CallerCallback<Set<RenbezaTargetApp>>) : Function1<TargetAppResolver, Unit> {

	override fun invoke(sessionState: TargetAppResolver) {
		run(sessionState)
	}

	fun run(sessionState: TargetAppResolver) {
		val outcome = try {
			val result = sessionState.getInstalledApps()
			outcomeOf<Set<RenbezaTargetApp>>(result, null)
		} catch (ex: FailureException) {
			outcomeOf<Set<RenbezaTargetApp>>(null, ex.failure)
		} catch (ex: Throwable) {
			outcomeOf<Set<RenbezaTargetApp>>(null, MetaFailure.from(ex))
		}
		// Errors reach the callback as a failed outcome instead of being thrown.
		outcome.deliverCallback(callback)
	}

}
