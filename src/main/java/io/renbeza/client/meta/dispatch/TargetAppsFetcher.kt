package io.renbeza.client.meta.dispatch

import io.renbeza.client.outcomeOf
import io.renbeza.client.CallerCallback
import io.renbeza.client.FailureException
import io.renbeza.client.RenbezaTargetApp

class TargetAppsFetcher(private val callback: CallerCallback<Set<RenbezaTargetApp>>) : Function1<SessionState, Unit> {

	override fun invoke(sessionState: SessionState) {
		run(sessionState)
	}

	fun run(sessionState: SessionState) {
		// Any throwable from reading installed apps becomes a failed outcome instead of escaping,
		// so the callback is still delivered.
		val outcome = try {
			val result = sessionState.pingTarget.installedApps
			outcomeOf(MutableSet::class.java, result, null)
		} catch (ex: FailureException) {
			outcomeOf(MutableSet::class.java, null, ex.failure)
		} catch (ex: Throwable) {
			outcomeOf(MutableSet::class.java, null, MetaFailure.FACTORY.createFromReason(ex))
		}
		outcome.deliverCallback(callback)
	}

}
